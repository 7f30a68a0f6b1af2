/*
 * Stand-in for the AppIntro library's AppIntro2 (the served versions predate AndroidX, so none is
 * usable here). Written from the app's calls only: TutorialActivity extends it, calls
 * addSlide(Fragment), showSkipButton(boolean) and setProgressButtonEnabled(boolean) after
 * super.onCreate, and overrides onDonePressed(Fragment), calling super.
 *
 * An AndroidX activity that shows the added slides in a ViewPager, with a bottom bar holding a
 * Skip button (left) and a Next/Done button (right). Next moves to the following slide; on the last
 * slide the button reads "Listo" and calls onDonePressed(current fragment). Skip (shown unless
 * showSkipButton(false)) also calls onDonePressed(current fragment): it ends the intro.
 * Views are built in code (no layouts or resources of its own), so it needs no R.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro2 extends AppCompatActivity {

    private static final String STATE_PAGER_ID = "appintro2.pagerId";
    private static final String TEXT_NEXT = "Siguiente";
    private static final String TEXT_DONE = "Listo";
    private static final String TEXT_SKIP = "Omitir";

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private SlidesAdapter adapter;
    private Button skipButton;
    private Button nextButton;
    private boolean skipShown = true;
    private boolean progressButtonShown = true;
    private int pagerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FragmentPagerAdapter tags its fragments with the pager's id, and restored fragments go
        // back into the container with their saved id: keep the same id across recreation.
        pagerId = savedInstanceState != null ? savedInstanceState.getInt(STATE_PAGER_ID, 0) : 0;
        if (pagerId == 0) {
            pagerId = View.generateViewId();
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        pager = new ViewPager(this);
        pager.setId(pagerId);
        adapter = new SlidesAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        bar.setPadding(pad, pad, pad, pad);

        skipButton = newBarButton(TEXT_SKIP);
        skipButton.setOnClickListener(v -> onDonePressed(currentSlide()));
        bar.addView(skipButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View spacer = new View(this);
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 0, 1f));

        nextButton = newBarButton(TEXT_NEXT);
        nextButton.setOnClickListener(v -> {
            int current = pager.getCurrentItem();
            if (current < adapter.getCount() - 1) {
                pager.setCurrentItem(current + 1, true);
            } else {
                onDonePressed(currentSlide());
            }
        });
        bar.addView(nextButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        setContentView(root);
        updateButtons();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGER_ID, pagerId);
    }

    /** Appends a slide; works at any time after onCreate (the pager is told of the change). */
    public void addSlide(@NonNull Fragment fragment) {
        slides.add(fragment);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateButtons();
    }

    /** Shows or hides the Skip button. */
    public void showSkipButton(boolean show) {
        skipShown = show;
        updateButtons();
    }

    /** Shows or hides the Next/Done button. */
    public void setProgressButtonEnabled(boolean enabled) {
        progressButtonShown = enabled;
        updateButtons();
    }

    /**
     * Called when Done is pressed on the last slide (or Skip is pressed), with the slide showing.
     * Does nothing here; subclasses decide where to go.
     */
    public void onDonePressed(@Nullable Fragment currentFragment) {
    }

    private void updateButtons() {
        if (pager == null) {
            return;
        }
        boolean last = pager.getCurrentItem() >= adapter.getCount() - 1;
        nextButton.setText(last ? TEXT_DONE : TEXT_NEXT);
        nextButton.setVisibility(progressButtonShown ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(skipShown ? View.VISIBLE : View.INVISIBLE);
    }

    @Nullable
    private Fragment currentSlide() {
        if (adapter != null && adapter.primary != null) {
            return adapter.primary;
        }
        int current = pager != null ? pager.getCurrentItem() : 0;
        return current < slides.size() ? slides.get(current) : null;
    }

    private Button newBarButton(String text) {
        Button button = new Button(this, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setAllCaps(true);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private final class SlidesAdapter extends FragmentPagerAdapter {
        Fragment primary;

        SlidesAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return slides.get(position);
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position,
                                   @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            primary = (Fragment) object;
        }
    }
}

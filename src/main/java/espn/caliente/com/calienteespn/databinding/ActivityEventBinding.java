/*
 * Binds the activity_event layout, whose root is a ScrollView. It holds plain LinearLayout
 * containers and six included sections. Each section is found as a plain View and handed to its
 * own binding class's bind method, and that nested binding is stored instead of the view. Lookups
 * run in declaration order, and the first missing ID ends the process with a NullPointerException
 * naming it.
 */
package espn.caliente.com.calienteespn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import espn.caliente.com.calienteespn.R;

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout eventGoalsContainer;

  /**
   * Binding for the included header section, not the view itself; its children are reached through
   * this object.
   */
  @NonNull
  public final EventHeaderBinding eventHeader;

  @NonNull
  public final EventInfoBinding eventInfo;

  @NonNull
  public final EventMainMarketBinding eventMainOddsContainer;

  @NonNull
  public final EventSegmenterBinding eventSegmenter;

  @NonNull
  public final EventSetsBinding eventSetsContainer;

  @NonNull
  public final EventTennisHeaderBinding eventTennisHeader;

  @NonNull
  public final LinearLayout eventsScrollView;

  @NonNull
  public final LinearLayout marketsContainer;

  private ActivityEventBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout eventGoalsContainer, @NonNull EventHeaderBinding eventHeader,
      @NonNull EventInfoBinding eventInfo, @NonNull EventMainMarketBinding eventMainOddsContainer,
      @NonNull EventSegmenterBinding eventSegmenter,
      @NonNull EventSetsBinding eventSetsContainer,
      @NonNull EventTennisHeaderBinding eventTennisHeader, @NonNull LinearLayout eventsScrollView,
      @NonNull LinearLayout marketsContainer) {
    this.rootView = rootView;
    this.eventGoalsContainer = eventGoalsContainer;
    this.eventHeader = eventHeader;
    this.eventInfo = eventInfo;
    this.eventMainOddsContainer = eventMainOddsContainer;
    this.eventSegmenter = eventSegmenter;
    this.eventSetsContainer = eventSetsContainer;
    this.eventTennisHeader = eventTennisHeader;
    this.eventsScrollView = eventsScrollView;
    this.marketsContainer = marketsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand so that bind always sees the ScrollView root;
    // attachToParent as true requires a parent.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Tracks the ID under check so that the throw below can name the missing view.
    int id;
    missingId: {
      id = R.id.eventGoalsContainer;
      LinearLayout eventGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventGoalsContainer == null) {
        break missingId;
      }

      id = R.id.eventHeader;
      // Included sections are looked up as plain View, because only their own binding class knows
      // the section's root type.
      View eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives an existing view.
      EventHeaderBinding binding_eventHeader = EventHeaderBinding.bind(eventHeader);

      id = R.id.eventInfo;
      View eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }
      EventInfoBinding binding_eventInfo = EventInfoBinding.bind(eventInfo);

      id = R.id.eventMainOddsContainer;
      View eventMainOddsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventMainOddsContainer == null) {
        break missingId;
      }
      // The view found under eventMainOddsContainer is bound with EventMainMarketBinding; the
      // field name and the binding class name differ.
      EventMainMarketBinding binding_eventMainOddsContainer = EventMainMarketBinding.bind(eventMainOddsContainer);

      id = R.id.eventSegmenter;
      View eventSegmenter = ViewBindings.findChildViewById(rootView, id);
      if (eventSegmenter == null) {
        break missingId;
      }
      EventSegmenterBinding binding_eventSegmenter = EventSegmenterBinding.bind(eventSegmenter);

      id = R.id.eventSetsContainer;
      View eventSetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventSetsContainer == null) {
        break missingId;
      }
      // The view found under eventSetsContainer is bound through EventSetsBinding.
      EventSetsBinding binding_eventSetsContainer = EventSetsBinding.bind(eventSetsContainer);

      id = R.id.eventTennisHeader;
      View eventTennisHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventTennisHeader == null) {
        break missingId;
      }
      EventTennisHeaderBinding binding_eventTennisHeader = EventTennisHeaderBinding.bind(eventTennisHeader);

      id = R.id.eventsScrollView;
      LinearLayout eventsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eventsScrollView == null) {
        break missingId;
      }

      id = R.id.marketsContainer;
      LinearLayout marketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketsContainer == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose top view is of another type throws a
      // ClassCastException here.
      return new ActivityEventBinding((ScrollView) rootView, eventGoalsContainer,
          binding_eventHeader, binding_eventInfo, binding_eventMainOddsContainer,
          binding_eventSegmenter, binding_eventSetsContainer, binding_eventTennisHeader,
          eventsScrollView, marketsContainer);
    }
    // This is reached only by a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

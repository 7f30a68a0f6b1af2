/*
 * Keeps one promotion read from a JSON payload, saves it in SharedPreferences and decides when to
 * show it as a dialog. At startup, checkInStartupForExistingPromo either restores a complete saved
 * promo or sets pendingShow, so the next promo that is parsed is shown. checkForPromoInJson
 * overwrites the fields, saves them and then shows the promo in one of three cases: a show is
 * pending, the id changed, or repeat is on and the interval in hours has passed. Every display
 * goes through showPromo, which records and saves the shown time before it opens the dialog.
 */
package espn.caliente.com.calienteespn.classes

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import espn.caliente.com.calienteespn.BaseActivity
import espn.caliente.com.calienteespn.R
import espn.caliente.com.calienteespn.common.CustomDialogFragment
import espn.caliente.com.calienteespn.extensions.showDialogPromo
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * context is used for SharedPreferences and string resources, and it is cast to BaseActivity when
 * a dialog has to be shown.
 */
class Promotion(private val context: Context) {
    private var promoId: String?= null
    private var promoText: String? = null
    var src: String? = null
        private set
    var url: String? = null
        private set
    private var hours: Int = 0
    private var repeat: Boolean = false
    /**
     * Set only at startup when no complete saved promo exists, so the next parsed promo shows even
     * if its id matches.
     */
    private var pendingShow: Boolean = false
    /**
     * Epoch milliseconds of the last display. It is 0 until restored or shown.
     */
    private var lastShownTime: Long = 0
    private val currentTime: Long
        get() = Date().time

    /**
     * Due once hours have passed since lastShownTime. For example, with hours=6 and
     * lastShownTime=1,000,000, the promo is due from 22,600,000 ms. With hours=0 it is always due.
     */
    private fun isRepeatDue(): Boolean {
        val currentTime: Long = this.currentTime
        val repeatTimeInMillis: Long = TimeUnit.HOURS.toMillis(hours.toLong())
        if (currentTime >= this.lastShownTime + repeatTimeInMillis) {
            // Callers show the promo right after a true result, and markShown then writes the same
            // moment again and saves it.
            this.lastShownTime = currentTime
            return true
        }

        return false
    }

    /**
     * Writes every field into the preferences file named by promo_key. apply() saves them
     * asynchronously.
     */
    private fun savePromo() {
        val promoSavedLocation =
            context.getSharedPreferences(
                context.getString(R.string.promo_key),
                Context.MODE_PRIVATE
            )
        with(promoSavedLocation.edit()) {
            putString(context.getString(R.string.promo_id_pref), promoId)
            putString(context.getString(R.string.promo_text_pref), promoText)
            putString(context.getString(R.string.promo_src_pref), src)
            putString(context.getString(R.string.promo_url_pref), url)
            putInt(context.getString(R.string.promo_hours_pref), hours)
            putBoolean(context.getString(R.string.promo_repeat_pref), repeat)
            putLong(context.getString(R.string.promo_lastTimeShowed_pref), lastShownTime)
            apply()
        }
    }

    /**
     * The cast throws ClassCastException if context is not a BaseActivity.
     */
    private fun showPromo() {
        markShown()
        val activity = context as BaseActivity
        activity.showDialogPromo(object : CustomDialogFragment.OnDialogClickListener {
            override fun linkAccount(v: View) {
                try {
                    val launchIntent =
                        (context as BaseActivity).packageManager.getLaunchIntentForPackage("com.example.partnerapp");
                    if (launchIntent != null) {
                        context.startActivity(launchIntent)
                    } else {
                        try {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.example.partnerapp")
                                )
                            );
                        } catch (e: ActivityNotFoundException) {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.partnerapp")
                                )
                            );
                        }
                    }
                } catch (_: Exception) {

                }
            }

            override fun newAccount(v: View) {
            }
        });
    }

    /**
     * Saves only the shown time and leaves the other saved fields untouched.
     */
    private fun markShown() {
        lastShownTime = currentTime
        val promoSavedLocation =
            context.getSharedPreferences(
                context.getString(R.string.promo_key),
                Context.MODE_PRIVATE
            )

        with(promoSavedLocation.edit()) {
            putLong(context.getString(R.string.promo_lastTimeShowed_pref), lastShownTime)
            apply()
        }
    }

    /**
     * Only the first entry of "bigAds" is used. An empty array throws, and the method returns
     * false. It returns true whenever a promo was read, even if nothing is shown. Synchronized:
     * the screens call it from threads of their own, which may overlap.
     */
    @Synchronized
    fun checkForPromoInJson(json: JSONObject): Boolean {
        try {
            if (json.has("bigAds")) {
                val jsonPromo: JSONArray = json.getJSONArray("bigAds")
                val itemPromo = jsonPromo.getJSONObject(0)
                // A missing "id" counts as "". Because promoId starts null, the first promo read
                // is always treated as new.
                var newPromoId = ""
                if (itemPromo.has("id")) newPromoId = itemPromo.getString("id")
                // Compared before promoId is overwritten.
                val isNewPromo = newPromoId != promoId
                promoId = newPromoId
                promoText = if (itemPromo.has("text")) itemPromo.getString("text") else ""
                src = if (itemPromo.has("src")) itemPromo.getString("src") else ""
                url = if (itemPromo.has("url")) itemPromo.getString("url") else ""
                // A missing "hours" value gives 0, which makes every repeat check due.
                hours = if (itemPromo.has("hours")) itemPromo.getInt("hours") else 0
                repeat = itemPromo.has("repeat") && itemPromo.getBoolean("repeat")

                // This is saved before any show, so the saved time is the old one until markShown
                // updates it.
                savePromo()
                // Pending wins, then a new id, then a due repeat. Because of short-circuiting,
                // isRepeatDue runs only when repeat is true.
                if (pendingShow) {
                    pendingShow = false
                    showPromo()
                } else if (isNewPromo) {
                    showPromo()
                } else if (repeat && isRepeatDue())
                    showPromo()
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The saved promo is restored only if its id, src and url are non-empty and hours and the
     * shown time exist. The -1 defaults mark missing entries, and the text may be empty.
     */
    fun checkInStartupForExistingPromo() {
        val promoSavedLocation =
            context.getSharedPreferences(
                context.getString(R.string.promo_key),
                Context.MODE_PRIVATE
            )
        val savePromoId: String? = promoSavedLocation.getString(context.getString(R.string.promo_id_pref), "")
        val savePromoText: String? = promoSavedLocation.getString(context.getString(R.string.promo_text_pref), "")
        val savePromoSrc: String? = promoSavedLocation.getString(context.getString(R.string.promo_src_pref), "")
        val savePromoUrl: String? = promoSavedLocation.getString(context.getString(R.string.promo_url_pref), "")
        val savePromoHours: Int = promoSavedLocation.getInt(context.getString(R.string.promo_hours_pref), -1)
        val savePromoRepeat: Boolean = promoSavedLocation.getBoolean(context.getString(R.string.promo_repeat_pref), false)
        val savePromoLastTimeShowed: Long = promoSavedLocation.getLong(context.getString(R.string.promo_lastTimeShowed_pref), -1)
        if (savePromoId!!.isNotEmpty() &&
            savePromoSrc!!.isNotEmpty() &&
            savePromoUrl!!.isNotEmpty() && savePromoHours != -1 &&
            savePromoLastTimeShowed != -1L
        ) {
            promoId = savePromoId
            promoText = savePromoText
            src = savePromoSrc
            url = savePromoUrl
            hours = savePromoHours
            repeat = savePromoRepeat
            lastShownTime = savePromoLastTimeShowed
            // A restored promo shows at startup only when it repeats and its interval has passed.
            if (savePromoRepeat && isRepeatDue())
                showPromo()
        } else {
            // No complete saved promo: show the next one received.
            pendingShow = true
        }
    }
}

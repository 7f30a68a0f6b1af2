/*
 * Turns on push notifications through the shared Airship instance when constructed. The init block
 * requests the Firebase messaging token and only logs a warning if that fails. It then enables
 * user notifications, logs whether push is available, and registers a notification channel with id
 * customChannel, name Silent and default importance.
 */
package espn.caliente.com.calienteespn

import android.app.NotificationManager
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.NotificationChannelCompat

class UrbanAirshipBundle (){
    init {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    Log.w(
                        "Firebase TOken",
                        "Fetching FCM registration token failed",
                        task.exception
                    )
                    return@addOnCompleteListener
                }
            }

        UAirship.shared().pushManager.userNotificationsEnabled = true
        if (UAirship.shared().pushManager.isPushAvailable){
            Log.d("UA", "Si" + UAirship.shared().pushManager.isPushAvailable)
        }else {
            Log.d("UA", "No " + UAirship.shared().pushManager.isPushAvailable)
        }
        val deepLinksChannel = NotificationChannelCompat("customChannel","Silent", NotificationManager.IMPORTANCE_DEFAULT)
        UAirship.shared().pushManager.notificationChannelRegistry.createNotificationChannel(deepLinksChannel)
    }
}

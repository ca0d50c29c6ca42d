/*
 * Robolectric tests for UPIPaymentActivity that start it with payment extras and optionally
 * register an activity accepting upi: view intents. They then check the launched payment URI, feed
 * a result back, and check the toast and the last message recorded by UnityPlayer.
 */
package com.ak.upiplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import com.unity3d.player.UnityPlayer;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UPIPaymentActivityTest {
    private UPIPaymentActivity start(boolean upiApp) {
        // The filter must match ACTION_VIEW, the default category and the upi scheme, or the
        // package manager resolves nothing for the payment intent.
        if (upiApp) {
            ComponentName app = new ComponentName("upi", "upi.Pay");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("upi");
            ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            packages.addActivityIfNotPresent(app);
            packages.addIntentFilterForActivity(app, filter);
        }
        // Clearing this lets assertions see only messages sent by the new activity.
        UnityPlayer.lastMessage = null;
        return Robolectric.buildActivity(UPIPaymentActivity.class, new Intent().putExtra("amount", "10")
                .putExtra("admin_upi", "a@b").putExtra("app_name", "Game").putExtra("tn", "T1")).create().get();
    }

    @Test
    public void paymentResponseReachesUnity() {
        ShadowActivity activity = shadowOf(start(true));
        Intent upi = activity.getNextStartedActivityForResult().intent;
        // The expected URI takes pa, pn, am and tn from the extras, and tn's value "T1" also fills
        // tr.
        assertEquals("upi://pay?pa=a@b&pn=Game&am=10&mc=5411&cu=INR&tn=T1&tr=T1", upi.getDataString());
        activity.receiveResult(upi, UPIPaymentActivity.RESULT_OK, new Intent().putExtra("response", "SUCCESS"));
        assertEquals("GameObjectName.OnPaymentResult: SUCCESS", UnityPlayer.lastMessage);
    }

    @Test
    public void failuresShowToasts() {
        // With no UPI handler registered, the activity is already finishing right after create.
        assertTrue(start(false).isFinishing());
        assertEquals("No application available to handle this request!", ShadowToast.getTextOfLatestToast());
        assertNotNull(UnityPlayer.lastMessage);
        ShadowActivity activity = shadowOf(start(true));
        // A cancelled result with null data should still produce a toast and a Unity message.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, UPIPaymentActivity.RESULT_CANCELED, null);
        assertEquals("Payment Not Completed!", ShadowToast.getTextOfLatestToast());
        assertNotNull(UnityPlayer.lastMessage);
    }
}

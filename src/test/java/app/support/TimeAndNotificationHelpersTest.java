package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PlatformHelper's receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeAndNotificationHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stickyReceiverGetsTheCurrentStickyIntent() {
        context.sendStickyBroadcast(new Intent("test.STICKY").putExtra("level", 7));
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        };
        Intent sticky = PlatformHelper.registerStickyReceiver(context, receiver, new IntentFilter("test.STICKY"), Context.RECEIVER_NOT_EXPORTED);
        assertEquals(7, sticky.getIntExtra("level", 0));
        assertNull(PlatformHelper.registerStickyReceiver(context, receiver, new IntentFilter("test.NONE"), Context.RECEIVER_NOT_EXPORTED));
    }
}

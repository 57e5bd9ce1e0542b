/*
 * Runs PurchaseTask with a task id and an ActivityHost argument. It then checks the dialog content
 * recorded on the host: title, message, help link and buttons in the order they were added.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Object run(int taskId, Object argument) {
        // Each call builds a new task for the id, so no state carries over between dispatches.
        return new PurchaseTask(taskId).dispatch(argument);
    }

    private ActivityHost dialog(int taskId) {
        ActivityHost host = new ActivityHost(this.context);
        // Dialog tasks return the Unit instance itself, which assertSame checks by identity.
        assertSame(UnitValue.INSTANCE, run(taskId, host));
        return host;
    }

    @Test
    public void informationDialogsHaveTitleTextAndAButton() {
        ActivityHost contact = dialog(10);
        assertEquals("Contact support", contact.title.toString());
        assertEquals("To restore your purchase, contact support.", contact.message.toString());

        ActivityHost unavailable = dialog(14);
        assertEquals("Sign-in with Google unavailable", unavailable.title.toString());
        assertEquals("Got it", unavailable.buttons.get(0).text.toString());
    }

    @Test
    public void restoreDialogLinksTheHelpArticleAndOffersCancel() {
        ActivityHost restore = dialog(9);
        assertEquals("Restore membership", restore.title.toString());
        assertEquals("https://help.launcher.example/article/138-restore-purchase", restore.link);
        assertTrue(restore.message.toString().startsWith("Restore a purchase"));
        // Buttons are kept in the order the task adds them: Continue first, then Cancel.
        assertEquals("Continue", restore.buttons.get(0).text.toString());
        assertEquals("Cancel", restore.buttons.get(1).text.toString());
    }
}

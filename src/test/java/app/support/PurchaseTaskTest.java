package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlinx.datetime.internal.format.parser.ParseError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.savesystem.Database;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Object run(int taskId, Object argument) {
        return new PurchaseTask(taskId).dispatch(argument);
    }

    private ActivityHost dialog(int taskId) {
        ActivityHost host = new ActivityHost(this.context);
        assertSame(UnitValue.INSTANCE, run(taskId, host));
        return host;
    }

    @Test
    public void bindOptionsAddSecondaryTypesInOrder() {
        BeanDefinition<String> definition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(String.class), null, (scope, parameters) -> "billing",
                Kind.Singleton, new ArrayList<>());
        run(1, definition);
        run(5, definition);
        assertEquals(List.of(Reflection.getOrCreateKotlinClass(PurchaseEntry.class),
                Reflection.getOrCreateKotlinClass(PurchaseHistoryEntry.class)), definition.getSecondaryTypes());
        assertTrue(definition.hasType(Reflection.getOrCreateKotlinClass(PurchaseHistoryEntry.class)));
        assertFalse(definition.hasType(Reflection.getOrCreateKotlinClass(IconRequest.class)));
    }

    @Test
    public void progressStepsKeepTheirOrder() {
        ProgressListener progress = new ProgressListener();
        run(23, progress);
        run(20, progress);
        StringBuilder steps = new StringBuilder();
        for (ProgressListener.Step step : progress.steps) {
            steps.append(step.fraction).append(' ').append(step.first).append(' ').append(step.second).append(';');
        }
        assertEquals("0.1 5 100;0.1 6 0;0.1 4 0;0.33 1 10;", steps.toString());
    }

    @Test
    public void informationDialogsHaveTitleTextAndOneButton() {
        ActivityHost configure = dialog(8);
        assertEquals("Configure the button", configure.title.toString());
        assertEquals("Choose in the settings what the button opens.", configure.message.toString());
        assertEquals(1, configure.buttons.size());
        assertEquals("Okay", configure.buttons.get(0).text.toString());
        assertNull(configure.buttons.get(0).onClick);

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
        assertEquals("Continue", restore.buttons.get(0).text.toString());
        assertEquals("Cancel", restore.buttons.get(1).text.toString());
    }

    @Test
    public void accountConfirmationsPutTheActionBeforeCancel() {
        ActivityHost signOut = dialog(12);
        assertEquals("Are you sure?", signOut.title.toString());
        assertEquals("Sign out", signOut.buttons.get(0).text.toString());
        assertEquals("Cancel", signOut.buttons.get(1).text.toString());

        ActivityHost removeEmail = dialog(13);
        assertEquals("Remove email?", removeEmail.title.toString());
        assertEquals("The email address will be removed from your account.", removeEmail.message.toString());
        assertEquals(List.of("Remove email", "Cancel"),
                List.of(removeEmail.buttons.get(0).text.toString(), removeEmail.buttons.get(1).text.toString()));
    }

    @Test
    public void signInLoadingDialogCannotBeCancelled() {
        ActivityHost signIn = dialog(15);
        assertEquals("SIGN_IN", signIn.tag);
        assertEquals("Loading…", signIn.title.toString());
        assertEquals(1, ((ActionFunction) signIn.action).variant);
        assertFalse(signIn.options.cancelable);
        assertTrue(signIn.buttons.isEmpty());
    }

    @Test
    public void daoBodiesReadPurchasesAndDropUnusedChannels() {
        Database database = Room.inMemoryDatabaseBuilder(this.context, Database.class).build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        DbConnection connection = new DbConnection(db);
        assertEquals(List.of(), run(28, connection));
        db.execSQL("INSERT INTO Purchase (flags, jwt, order_id, purchase_time, sku, purchase_token) VALUES "
                + "(4294967299, NULL, 'order-1', 1700, 'pro', 'token-1'), (2, 'signed', 'order-2', 1800, 'pro_yearly', 'token-2')");
        List<?> purchases = (List<?>) run(28, connection);
        PurchaseInfo first = (PurchaseInfo) purchases.get(0);
        assertEquals("token-1 pro 1700 order-1", first.purchaseToken + " " + first.sku + " " + first.purchaseTime + " " + first.orderId);
        assertNull(first.jwt);
        assertEquals(3, first.flags);
        PurchaseInfo second = (PurchaseInfo) ((List<?>) run(29, connection)).get(1);
        assertEquals("signed", second.jwt);

        db.execSQL("INSERT INTO NotificationChannel (internal_id, user, package_name, channel_id) VALUES "
                + "(1, 0, 'com.example.mail', 'inbox'), (2, 0, 'com.example.mail', 'promotions'), (3, 0, 'com.example.chat', 'messages')");
        db.execSQL("INSERT INTO Notification (key_hash, channel_internal_id, post_time, reference_time, removed_time, "
                + "time_zone_offset, importance, user_sentiment, removal_reason, category, flags) VALUES (7, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0)");
        assertSame(UnitValue.INSTANCE, run(17, connection));
        assertEquals("3", Version43.first(db, "SELECT group_concat(internal_id) FROM NotificationChannel"));
        database.close();
    }

    @Test
    public void valueCasesReadWhatTheyAreGiven() {
        ComponentEntry entry = new ComponentEntry("Maps", "main");
        entry.info = "details";
        assertEquals("details", run(6, new NumericHolder(entry)));
        PurchaseInfo purchase = new PurchaseInfo("token-1", "pro", 0, "order-1", null, 0);
        assertEquals("token-1", run(11, purchase));
        assertEquals("token-1", run(19, purchase));
        assertEquals("abc", run(16, "abc"));
        assertEquals("position 3: 'Expected a digit'", run(18, new ParseError(3, () -> "Expected a digit")));
    }
}

/*
 * Packs many unrelated small actions into one Invokable whose behavior is picked by the taskId
 * given at construction. Each call to dispatch casts its single argument to the type the chosen
 * case expects, then either edits it, reads a value from it, or queries a database through it.
 * Side-effect cases return UnitValue.INSTANCE while the rest return the value read or a built
 * list. Several cases fill ActivityHost dialogs through DialogUtils and Messages, several report
 * progress steps to a ProgressListener, and the last two read every Purchase row into PurchaseInfo
 * objects.
 */
package app.support;

import android.content.Context;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.datetime.internal.format.parser.ParseError;
import org.koin.core.definition.BeanDefinition;

public final class PurchaseTask implements Invokable {
    /**
     * Chooses the branch of dispatch; being final, one instance always runs the same action, and
     * any value not matched by cases 0 to 28 falls to the default branch.
     */
    public final int taskId;

    public PurchaseTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final Object dispatch(Object internal) {
        switch (this.taskId) {
            // Cases 0 to 5 each add one class key to secondaryTypes and reassign it with the
            // result from CollectionsKt.plus.
            case 0:
                BeanDefinition internal2 = (BeanDefinition) internal;
                // CollectionsKt.plus returns a new list rather than changing the old one, so the
                // setter call is what makes the added class key visible; running this case twice
                // appends the key twice.
                internal2.setSecondaryTypes(CollectionsKt.plus((Collection) internal2.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(IconRequest.class)));
                return UnitValue.INSTANCE;
            case 1:
                BeanDefinition internal3 = (BeanDefinition) internal;
                internal3.setSecondaryTypes(CollectionsKt.plus((Collection) internal3.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PurchaseEntry.class)));
                return UnitValue.INSTANCE;
            case 2:
                BeanDefinition internal4 = (BeanDefinition) internal;
                internal4.setSecondaryTypes(CollectionsKt.plus((Collection) internal4.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PurchaseRow.class)));
                return UnitValue.INSTANCE;
            case 3:
                BeanDefinition internal5 = (BeanDefinition) internal;
                internal5.setSecondaryTypes(CollectionsKt.plus((Collection) internal5.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PurchaseRecord.class)));
                return UnitValue.INSTANCE;
            case 4:
                BeanDefinition internal6 = (BeanDefinition) internal;
                internal6.setSecondaryTypes(CollectionsKt.plus((Collection) internal6.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PurchaseRecordV2.class)));
                return UnitValue.INSTANCE;
            case 5:
                BeanDefinition internal7 = (BeanDefinition) internal;
                internal7.setSecondaryTypes(CollectionsKt.plus((Collection) internal7.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PurchaseHistoryEntry.class)));
                return UnitValue.INSTANCE;
            case 6:
                // Reads the content held by the NumericHolder, which must be a ComponentEntry, and
                // returns its info field without changing anything.
                NumericHolder internal8 = (NumericHolder) internal;
                Object obj2 = internal8.content;
                return ((ComponentEntry) obj2).info;
            case 7:
                ProgressListener internal9 = (ProgressListener) internal;
                Companions.Companion.getClass();
                // Reports one progress step through the listener; the same call appears again in
                // case 22.
                internal9.updateProgress(0.1F, 3, 0);
                return UnitValue.INSTANCE;
            case 8:
                ActivityHost transportItem = (ActivityHost) internal;
                Context context = transportItem.context;
                // The title and summary strings are combined by Messages.buildTitledMessage and
                // set as the dialog body, then a single okay button is added, with no cancel
                // button.
                DialogUtils.setContent(transportItem, Messages.buildTitledMessage(context, R.string.niagara_button_configure_title, transportItem, R.string.niagara_button_configure_summary), 6);
                DialogUtils.showMessage(transportItem, context.getText(R.string.button_okay), null, false, false, null, 62);
                return UnitValue.INSTANCE;
            case 9:
                ActivityHost transportItem2 = (ActivityHost) internal;
                Context context2 = transportItem2.context;
                // Builds the restore-purchase prompt: title, description with a help-article link,
                // a continue button and then a cancel button, in that order.
                transportItem2.setTitle(context2.getText(R.string.restore_membership));
                transportItem2.setMessageWithLink(context2.getText(R.string.restore_purchase_description), "https://help.launcher.example/article/138-restore-purchase");
                DialogUtils.showMessage(transportItem2, context2.getText(R.string.button_continue), null, false, false, null, 62);
                transportItem2.addCancelButton(null);
                return UnitValue.INSTANCE;
            case 10:
                ActivityHost transportItem3 = (ActivityHost) internal;
                Context context3 = transportItem3.context;
                // Shows the contact-support notice for a failed purchase with only an okay button.
                DialogUtils.setContent(transportItem3, Messages.buildTitledMessage(context3, R.string.purchase_failed_button_contact, transportItem3, R.string.restore_purchase_contact_support), 6);
                DialogUtils.showMessage(transportItem3, context3.getText(R.string.button_okay), null, false, false, null, 62);
                return UnitValue.INSTANCE;
            case 11:
                PurchaseInfo purchaseInfo = (PurchaseInfo) internal;
                // Returns the purchase key for the given PurchaseInfo; case 19 does the same.
                return purchaseInfo.getKey();
            case 12:
                ActivityHost transportItem4 = (ActivityHost) internal;
                Context context4 = transportItem4.context;
                // Sign-out confirmation; unlike the plain notices, the main button here is passed
                // true and 58 instead of false and 62, and a cancel button follows.
                DialogUtils.setContent(transportItem4, Messages.buildTitledMessage(context4, R.string.are_you_sure, transportItem4, R.string.account_sign_out_description), 6);
                DialogUtils.showMessage(transportItem4, context4.getText(R.string.account_sign_out), null, true, false, null, 58);
                transportItem4.addCancelButton(null);
                return UnitValue.INSTANCE;
            case 13:
                ActivityHost transportItem5 = (ActivityHost) internal;
                Context context5 = transportItem5.context;
                // Same confirmation layout as case 12, for removing the account email.
                DialogUtils.setContent(transportItem5, Messages.buildTitledMessage(context5, R.string.account_remove_email_confirmation_dialog_title, transportItem5, R.string.account_remove_email_confirmation_dialog_text), 6);
                DialogUtils.showMessage(transportItem5, context5.getText(R.string.account_remove_email), null, true, false, null, 58);
                transportItem5.addCancelButton(null);
                return UnitValue.INSTANCE;
            case 14:
                ActivityHost transportItem6 = (ActivityHost) internal;
                Context context6 = transportItem6.context;
                // Tells the user that Google sign-in is unavailable, with one dismiss button from
                // its own string resource.
                DialogUtils.setContent(transportItem6, Messages.buildTitledMessage(context6, R.string.account_signin_with_google_unavailable_dialog_title, transportItem6, R.string.account_signin_with_google_unavailable_dialog_text), 6);
                DialogUtils.showMessage(transportItem6, context6.getText(R.string.account_signin_with_google_unavailable_dialog_button), null, false, false, null, 62);
                return UnitValue.INSTANCE;
            case 15:
                ActivityHost transportItem7 = (ActivityHost) internal;
                // Turns the host into a loading dialog tagged SIGN_IN with an action attached and
                // the cancelable option switched off.
                transportItem7.tag = "SIGN_IN";
                transportItem7.setTitle(transportItem7.context.getText(R.string.loading));
                transportItem7.setAction(new ActionFunction(3, 1, null));
                transportItem7.options.cancelable = false;
                return UnitValue.INSTANCE;
            case 16:
                // Returns the argument unchanged, only checking through the cast that it is a
                // CharSequence; null passes through as null.
                return (CharSequence) internal;
            case 17:
                // Removes each NotificationChannel row that no Notification row refers to through
                // channel_internal_id.
                String str = "\n        DELETE FROM NotificationChannel\n        WHERE NOT EXISTS (\n            SELECT 1 FROM Notification WHERE channel_internal_id = internal_id\n        )\n        ";
                DbConnection dbConnection = (DbConnection) internal;
                DbCursor iterator = dbConnection.query(str);
                try {
                    // The cursor's rows are never read; it is stepped once and closed in finally,
                    // so it is released even when stepping throws.
                    iterator.moveToNext();
                } finally {
                    iterator.close();
                }
                return UnitValue.INSTANCE;
            case 18:
                ParseError transportItem8 = (ParseError) internal;
                // Starts a builder with the text position, the position number, a colon and an
                // opening quote, and hands it with the parse message text and a closing quote
                // character to ExceptionFactory.buildMessage, whose result is returned.
                return ExceptionFactory.buildMessage(new StringBuilder("position ").append(transportItem8.getPosition()).append(": '"), (String) transportItem8.getMessage().invoke(), '\'');
            case 19:
                PurchaseInfo purchaseInfo2 = (PurchaseInfo) internal;
                return purchaseInfo2.getKey();
            case 20:
                ProgressListener progressListener = (ProgressListener) internal;
                Companions.Companion.getClass();
                progressListener.updateProgress(0.1F, 4, 0);
                progressListener.updateProgress(0.33F, 1, 10);
                return UnitValue.INSTANCE;
            case 21:
                ProgressListener internal10 = (ProgressListener) internal;
                Companions.Companion.getClass();
                internal10.updateProgress(0.2F, 7, 0);
                return UnitValue.INSTANCE;
            case 22:
                ProgressListener internal11 = (ProgressListener) internal;
                Companions.Companion.getClass();
                internal11.updateProgress(0.1F, 3, 0);
                return UnitValue.INSTANCE;
            case 23:
                ProgressListener progressListener1 = (ProgressListener) internal;
                Companions.Companion.getClass();
                progressListener1.updateProgress(0.1F, 5, 100);
                progressListener1.updateProgress(0.1F, 6, 0);
                return UnitValue.INSTANCE;
            case 24:
                ProgressListener progressListener2 = (ProgressListener) internal;
                Companions.Companion.getClass();
                progressListener2.updateProgress(0.3F, 7, 180);
                return UnitValue.INSTANCE;
            case 25:
                ProgressListener internal12 = (ProgressListener) internal;
                Companions.Companion.getClass();
                internal12.updateProgress(0.1F, 1, 10);
                return UnitValue.INSTANCE;
            case 26:
                ProgressListener progressListener3 = (ProgressListener) internal;
                Companions.Companion.getClass();
                progressListener3.updateProgress(0.1F, 3, 100);
                return UnitValue.INSTANCE;
            case 27:
                ProgressListener internal13 = (ProgressListener) internal;
                Companions.Companion.getClass();
                internal13.updateProgress(0.2F, 2, 0);
                return UnitValue.INSTANCE;
            case 28:
                DbConnection dbConnection2 = (DbConnection) internal;
                // Loads every row of Purchase; column positions are looked up once, before the
                // loop, and reused for each row.
                DbCursor iterator2 = dbConnection2.query("SELECT * FROM Purchase");
                ArrayList<PurchaseInfo> arrayList;
                try {
                    int tokenIndex = CursorUtils.getColumnIndexOrThrow(iterator2, "purchase_token");
                    int skuIndex = CursorUtils.getColumnIndexOrThrow(iterator2, "sku");
                    int timeIndex = CursorUtils.getColumnIndexOrThrow(iterator2, "purchase_time");
                    int orderIndex = CursorUtils.getColumnIndexOrThrow(iterator2, "order_id");
                    int jwtIndex = CursorUtils.getColumnIndexOrThrow(iterator2, "jwt");
                    int flagsIndex = CursorUtils.getColumnIndexOrThrow(iterator2, "flags");
                    arrayList = new ArrayList<>();
                    // An empty table leaves the loop at once and returns an empty list, never
                    // null.
                    while (iterator2.moveToNext()) {
                        String purchaseToken = iterator2.getString(tokenIndex);
                        String sku = iterator2.getString(skuIndex);
                        long purchaseTime = iterator2.getLong(timeIndex);
                        String orderId = iterator2.getString(orderIndex);
                        // Only jwt is checked for SQL NULL; it becomes a Java null instead of
                        // being read as a string.
                        String jwt = iterator2.isNull(jwtIndex) ? null : iterator2.getString(jwtIndex);
                        // The stored long is narrowed to int, keeping only its low 32 bits:
                        // 4294967297 becomes 1.
                        int flags = (int) iterator2.getLong(flagsIndex);
                        arrayList.add(new PurchaseInfo(purchaseToken, sku, purchaseTime, orderId, jwt, flags));
                    }
                } finally {
                    // Closing in finally releases the cursor even if a column lookup or read
                    // throws; then the exception propagates and no list is returned.
                    iterator2.close();
                }
                return arrayList;
            default:
                // Runs the same Purchase read as case 28, so any taskId outside 0 to 28 lists all
                // purchases.
                DbConnection dbConnection3 = (DbConnection) internal;
                DbCursor iterator3 = dbConnection3.query("SELECT * FROM Purchase");
                ArrayList<PurchaseInfo> arrayList3;
                try {
                    int tokenIndex2 = CursorUtils.getColumnIndexOrThrow(iterator3, "purchase_token");
                    int skuIndex2 = CursorUtils.getColumnIndexOrThrow(iterator3, "sku");
                    int timeIndex2 = CursorUtils.getColumnIndexOrThrow(iterator3, "purchase_time");
                    int orderIndex2 = CursorUtils.getColumnIndexOrThrow(iterator3, "order_id");
                    int jwtIndex2 = CursorUtils.getColumnIndexOrThrow(iterator3, "jwt");
                    int flagsIndex2 = CursorUtils.getColumnIndexOrThrow(iterator3, "flags");
                    arrayList3 = new ArrayList<>();
                    while (iterator3.moveToNext()) {
                        String purchaseToken2 = iterator3.getString(tokenIndex2);
                        String sku2 = iterator3.getString(skuIndex2);
                        long purchaseTime2 = iterator3.getLong(timeIndex2);
                        String orderId2 = iterator3.getString(orderIndex2);
                        String jwt2 = iterator3.isNull(jwtIndex2) ? null : iterator3.getString(jwtIndex2);
                        int flags2 = (int) iterator3.getLong(flagsIndex2);
                        arrayList3.add(new PurchaseInfo(purchaseToken2, sku2, purchaseTime2, orderId2, jwt2, flags2));
                    }
                } finally {
                    iterator3.close();
                }
                return arrayList3;
        }
    }
}

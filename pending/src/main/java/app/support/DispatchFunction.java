package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Function object whose behaviour is selected by a case id.
 */
public final class DispatchFunction
implements Invokable {

    /**
     * Selects which behaviour {@link #invoke(Object)} runs.
     */
    public final int caseId;

    /**
     * @param caseId id of the behaviour to run
     */
    public DispatchFunction(final int caseId) {
        // The id is fixed for the life of the object. Ids 0 to 28 select their own branch and
        // every other value selects the default branch.
        this.caseId = caseId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(final Object argument) {
        // The whole switch sits in this try so that any throwable from a branch leaves through
        // sneakyThrow.
        try {
            switch (caseId) {
                // A non-Character argument throws ClassCastException, and null throws
                // NullPointerException on unboxing. Both leave through the catch below.
                case 0: return ((Character) argument).charValue() == '-';
                case 1: return ((Character) argument).charValue() == '-';
                case 2: {
                    final char value = (Character) argument;
                    // Accepts 'T' in either case. Every other character, including a space,
                    // returns false.
                    return value == 'T' || value == 't';
                }
                case 3: return ((Character) argument).charValue() == ':';
                case 4: return ((Character) argument).charValue() == ':';
                case 5: {
                    final char value = (Character) argument;
                    // '0'..'9'
                    return '0' <= value && value < ':';
                }
                case 6: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    DialogDefaults.setMessage(host,
                            Extensions.textWithTitle(context, R.string.account_please_enter_email,
                            host, R.string.invite_provide_email), 6);
                    DialogDefaults.setPositiveButton(host, context.getText(R.string.button_continue), null, false, false,
                            null, 62);
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    DialogDefaults.setMessage(host,
                            Extensions.textWithTitle(context,
                            R.string.invite_accepting_failed_title, host,
                            R.string.invite_accepting_failed_restricted), 6);
                    // Unlike case 6, this positive button carries a LinkAction with 30 in place of
                    // a null action with 62.
                    DialogDefaults.setPositiveButton(host, context.getText(R.string.button_learn_more), null, false, false,
                            new LinkAction(3, 2, null), 30);
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    final ActivityHost host = (ActivityHost) argument;
                    host.setTitle(host.context.getText(R.string.loading));
                    DialogDefaults.showProgress(host);
                    // Set after the progress indicator is shown, so this loading dialog cannot be
                    // cancelled by the user.
                    host.params.cancelable = false;
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    final CharSequence text = Extensions.textWithTitle(context,
                            R.string.pref_switch_launcher, host, R.string.niagara_launcher);
                    final PreviewAction action = new PreviewAction(2, 1, null);
                    host.setContent(R.layout.dialog_content_shortcut_preview,
                            new ShortcutPreviewBinder(action, text));
                    DialogDefaults.setPositiveButton(host,
                            Extensions.textWithMessage(context,
                            R.string.error_shortcut_not_default, host, 6, R.string.button_okay), null, false, false,
                            null, 62);
                    // Clears any dismiss handler on this host, so closing the shortcut preview
                    // dialog triggers no follow-up action.
                    host.setOnDismiss(null);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    host.setTitle(context.getText(R.string.button_set_as_default));
                    DialogDefaults.setIcon(host, R.drawable.ic_ip_act_home, 2);
                    DialogDefaults.setPositiveButton(host,
                            Extensions.textWithMessage(context,
                            R.string.set_default_launcher_failed_to_set_dialog_message, host, 6,
                            R.string.purchase_failed_button_retry), null, false, false, null, 62);
                    DialogDefaults.setNegativeButton(host, context.getText(R.string.button_not_now), null, 6);
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    // Deletes every row of Oc and returns nothing about how many rows were
                    // removed.
                    final DbStatement statement = ((DbConnection) argument).prepare("DELETE FROM Oc");
                    // The statement is closed in finally, so it is released even when step throws.
                    // The exception is then rethrown through sneakyThrow.
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    final TypeRegistry constructor = (TypeRegistry) argument;
                    // JsonPrimitive uses DescriptorFactory(29). The other four JSON kinds share
                    // ElementDescriptorFactory with ids 0 to 3.
                    constructor.register("JsonPrimitive", new FunctionAdapter(new DescriptorFactory(29)));
                    constructor.register("JsonNull", new FunctionAdapter(new ElementDescriptorFactory(0)));
                    constructor.register("JsonLiteral", new FunctionAdapter(new ElementDescriptorFactory(1)));
                    constructor.register("JsonObject", new FunctionAdapter(new ElementDescriptorFactory(2)));
                    constructor.register("JsonArray", new FunctionAdapter(new ElementDescriptorFactory(3)));
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    final Map.Entry<String, BatchResult> entry = (Map.Entry<String, BatchResult>) argument;
                    final String key = entry.getKey();
                    final BatchResult result = entry.getValue();
                    final StringBuilder builder = new StringBuilder();
                    KeyWriter.writeKey(key, builder);
                    // The output is the key as written by KeyWriter, then ':', then
                    // result.toString(). For example, a key k and a result printing "ok" give the
                    // written form of k followed by ":ok".
                    return builder.append(':').append(result).toString();
                }
                case 14: {
                    ((Refreshable) argument).refresh();
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    final JsonWriter writing = (JsonWriter) argument;
                    final FormatValue value = FormatDefaults.DEFAULT;
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    final JsonWriter writing = (JsonWriter) argument;
                    StringFormatter.appendChar(writing, ':');
                    writing.beginValue();
                    // Case 16 writes ':' and opens a value, then hands over to case 17. Case 17
                    // writes '.' and closes that value, so the beginValue and endValue calls stay
                    // paired only while both cases keep this order.
                    StringFormatter.applyTo(writing, new DispatchFunction(17));
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    final JsonWriter writing = (JsonWriter) argument;
                    StringFormatter.appendChar(writing, '.');
                    writing.endValue();
                    return UnitValue.INSTANCE;
                }
                // Gives a BCP 47 tag, for example "en-US" for Locale.US.
                case 18: return ((Locale) argument).toLanguageTag();
                case 19: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    DialogDefaults.setMessage(host,
                            Extensions.textWithTitle(context, R.string.root_access_denied, host,
                            R.string.root_access_denied_lock_screen_text), 6);
                    DialogDefaults.setPositiveButton(host, context.getText(R.string.button_help), null, false, false,
                            new LinkAction(3, 3, null), 30);
                    // As in case 9, the dismiss handler is cleared after the help button is set.
                    host.setOnDismiss(null);
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    ((Integer) argument).intValue();
                    return "";
                }
                case 21: {
                    final ComponentRegistry module = (ComponentRegistry) argument;
                    // Eager bindings go through module.register directly. The others go through
                    // Extensions.register wrapped in a launched RegistrationTask, and the two
                    // styles are interleaved in this order.
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(Database.class), null, new InstanceFunction(14), 1), 0));
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(SharedPreferences.class), null, new InstanceFunction(11), 1), 0));
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(PrefsStore.class), null, new InstanceFunction(12), 1), 0));
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(ResultStore.class), null, new InstanceFunction(13), 1), 0));
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(ConfigStore.class), null, new InstanceFunction(15), 1), 0));
                    final ScopeContext scopeContext = ContextFactory.createContext();
                    // The scope context is created once, just above, and captured by the
                    // ScopeFunction. This binding is registered with ScopedBinding and kind 2,
                    // unlike the BindingProvider entries with kind 1.
                    module.register(new ScopedBinding(new ServiceBinding(ClassKeyHelper.keyFor(CoroutineScopeWrapper.class), null, new ScopeFunction(18, scopeContext), 2)));
                    final RegistrationTask analyticsTask = new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Analytics.class), null, new CaseFunction(26), 1), module));
                    Launcher.launch(analyticsTask, null);
                    // The Analytics task is kept in a variable because, after launching, it is
                    // also subscribed under the Installable key. No other registration gets this
                    // second step.
                    Observables.subscribe(analyticsTask, ClassKeyHelper.keyFor(Installable.class));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Tracker.class), null, new CaseFunction(27), 1), module)), null);
                    // The second argument to launch is the callback for that binding.
                    // DispatchFunction ids 22 to 29 each append one contract key, and null leaves
                    // the binding as it is.
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Logger.class), null, new CaseFunction(17), 1), module)), new DispatchFunction(29));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Clock.class), null, new CaseFunction(28), 1), module)), null);
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Settings.class), null, new CaseFunction(18), 1), module)), new IndexFunction(0));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Theme.class), null, new CaseFunction(19), 1), module)), new IndexFunction(1));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Navigator.class), null, new CaseFunction(29), 1), module)), null);
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(PackageManager.class), null, new InstanceFunction(16), 1), 0));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Wallpaper.class), null, new CaseFunction(20), 1), module)), new IndexFunction(2));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Icons.class), null, new CaseFunction(21), 1), module)), new IndexFunction(3));
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(Search.class), null, new InstanceFunction(17), 1), 0));
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(Widgets.class), null, new InstanceFunction(18), 1), 0));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Badges.class), null, new CaseFunction(22), 1), module)), new IndexFunction(4));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(MemoryManager.class), null, new CaseFunction(23), 1), module)), new IndexFunction(5));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Folders.class), null, new CaseFunction(24), 1), module)), new IndexFunction(6));
                    module.register(new BindingProvider(new ServiceBinding(ClassKeyHelper.keyFor(QuietModeState.class), null, new InstanceFunction(19), 1), 0));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Gestures.class), null, new CaseFunction(25), 1), module)), new DispatchFunction(22));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Permissions.class), null, new CaseFunction(11), 1), module)), new DispatchFunction(23));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(ClockFormatter.class), null, new CaseFunction(12), 1), module)), new DispatchFunction(24));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Haptics.class), null, new CaseFunction(13), 1), module)), new DispatchFunction(25));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Sorting.class), null, new CaseFunction(14), 1), module)), new DispatchFunction(26));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Backup.class), null, new CaseFunction(15), 1), module)), new DispatchFunction(27));
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Updates.class), null, new DefinitionFunction(0), 1), module)), null);
                    Launcher.launch(new RegistrationTask(module, Extensions.register(new ServiceBinding(ClassKeyHelper.keyFor(Drawer.class), null, new CaseFunction(16), 1), module)), new DispatchFunction(28));
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    final ServiceBinding binding = (ServiceBinding) argument;
                    // The result of plus is assigned back to boundTypes. Cases 22 to 28 differ
                    // only in which contract key they append.
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(GesturesContract.class));
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    final ServiceBinding binding = (ServiceBinding) argument;
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(PermissionsContract.class));
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    final ServiceBinding binding = (ServiceBinding) argument;
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(ClockFormatterContract.class));
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    final ServiceBinding binding = (ServiceBinding) argument;
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(HapticsContract.class));
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    final ServiceBinding binding = (ServiceBinding) argument;
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(SortingContract.class));
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    final ServiceBinding binding = (ServiceBinding) argument;
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(BackupContract.class));
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    final ServiceBinding binding = (ServiceBinding) argument;
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(DrawerContract.class));
                    return UnitValue.INSTANCE;
                }
                default: {
                    // Handles case id 29 and every id outside 0..28. Any unlisted id therefore
                    // expects a ServiceBinding and adds the LoggerContract key.
                    final ServiceBinding binding = (ServiceBinding) argument;
                    binding.boundTypes = CollectionUtils.plus((Collection) binding.boundTypes,
                            ClassKeyHelper.keyFor(LoggerContract.class));
                    // Only this branch sets createdAtStart. The Logger registration above is the
                    // only one given DispatchFunction(29), so it alone is marked this way.
                    binding.createdAtStart = true;
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Re-raises every throwable unchanged, checked ones included. Callers therefore see
            // the original exception type, such as the ClassCastException from a cast whose
            // argument does not match the case id.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the checked exception leaves
        // without a throws clause. The RuntimeException return type only lets the caller write
        // "throw"; this method never returns normally.
        throw (T) thrown;
    }
}

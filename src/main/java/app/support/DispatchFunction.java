/*
 * Bundles many small, unrelated behaviours behind one function object, chosen by the integer fixed
 * at construction. Each call to dispatch switches on that id and casts the argument to the type
 * that branch expects. The branches are: character tests for date and time text, dialog builders
 * that configure an ActivityHost, a table wipe, JSON type registration and entry formatting,
 * time-format builder steps, Koin module wiring, and callbacks that add secondary types to a bean
 * definition. Some branches create further instances of this class: case 16 hands off to case 17,
 * and case 21 attaches ids 22 to 29 as option callbacks.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.Padding;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.DefinitionBindingKt;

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
        // Never changes after construction; the value decides which switch branch each call runs.
        // Any id not matched explicitly, including 29, negatives and values above 29, runs the
        // default branch.
        this.caseId = caseId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object dispatch(final Object argument) {
        // The whole switch runs inside this try so that any throwable, checked or not, leaves
        // through sneakyThrow unwrapped. A ClassCastException from giving a branch the wrong
        // argument type also propagates unchanged.
        try {
            // Return types differ by branch: Boolean for ids 0 to 5, String for 13, 18 and 20, and
            // UnitValue.INSTANCE for the rest, so callers must know which id they hold.
            switch (caseId) {
                // Ids 0 and 1 apply the same hyphen test, so each can serve as a separate
                // predicate object. A null argument fails on unboxing with a NullPointerException.
                case 0: return ((Character) argument).charValue() == '-';
                case 1: return ((Character) argument).charValue() == '-';
                case 2: {
                    final char value = (Character) argument;
                    // Either letter case is accepted, so 't' and 'T' both give true and 'Z' gives
                    // false.
                    return value == 'T' || value == 't';
                }
                case 3: return ((Character) argument).charValue() == ':';
                case 4: return ((Character) argument).charValue() == ':';
                // The upper bound ':' is the code point right after '9'. So '9' (57) passes, ':'
                // (58) fails, and '/' (47) fails the lower bound.
                case 5: {
                    final char value = (Character) argument;
                    // '0'..'9'
                    return '0' <= value && value < ':';
                }
                // Builds a prompt dialog: first the content, a titled message from two string
                // resources, then a single continue button. The trailing integers are passed to
                // DialogUtils as given.
                case 6: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    DialogUtils.setContent(host,
                            Messages.buildTitledMessage(context, R.string.account_please_enter_email,
                            host, R.string.invite_provide_email), 6);
                    DialogUtils.showMessage(host, context.getText(R.string.button_continue), null, false, false,
                            null, 62);
                    return UnitValue.INSTANCE;
                }
                // Same shape as case 6, but with a learn-more button and a DialogSpacing(3, 2,
                // null) passed where case 6 passes null.
                case 7: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    DialogUtils.setContent(host,
                            Messages.buildTitledMessage(context,
                            R.string.invite_accepting_failed_title, host,
                            R.string.invite_accepting_failed_restricted), 6);
                    DialogUtils.showMessage(host, context.getText(R.string.button_learn_more), null, false, false,
                            new DialogSpacing(3, 2, null), 30);
                    return UnitValue.INSTANCE;
                }
                // A loading dialog: the title is shown with a progress indicator, and the host's
                // cancelable option is cleared after the progress call.
                case 8: {
                    final ActivityHost host = (ActivityHost) argument;
                    host.setTitle(host.context.getText(R.string.loading));
                    DialogUtils.showProgress(host);
                    host.options.cancelable = false;
                    return UnitValue.INSTANCE;
                }
                // The message text and the DialogSpacing are built first because the
                // ShortcutPreviewBinder captures both when the preview layout is set as content.
                case 9: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    final CharSequence text = Messages.buildTitledMessage(context,
                            R.string.pref_switch_launcher, host, R.string.niagara_launcher);
                    final DialogSpacing action = new DialogSpacing(2, 1, null);
                    host.setContent(R.layout.dialog_content_shortcut_preview,
                            new ShortcutPreviewBinder(action, text));
                    // The button label comes from buildMessage, which combines an explanatory
                    // string and the okay label through the host.
                    DialogUtils.showMessage(host,
                            Messages.buildMessage(context,
                            R.string.error_shortcut_not_default, host, 6, R.string.button_okay), null, false, false,
                            null, 62);
                    // Passes null as the dismiss handler for this dialog.
                    host.setOnDismiss(null);
                    return UnitValue.INSTANCE;
                }
                // A retry dialog: title, home icon, a message whose button text comes from the
                // retry string, and a not-now negative button.
                case 10: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    host.setTitle(context.getText(R.string.button_set_as_default));
                    DialogUtils.setIcon(host, R.drawable.ic_ip_act_home, 2);
                    DialogUtils.showMessage(host,
                            Messages.buildMessage(context,
                            R.string.set_default_launcher_failed_to_set_dialog_message, host, 6,
                            R.string.purchase_failed_button_retry), null, false, false, null, 62);
                    DialogUtils.setNegativeButton(host, context.getText(R.string.button_not_now), null, 6);
                    return UnitValue.INSTANCE;
                }
                // The DELETE is issued through query, and the returned cursor is stepped once. The
                // finally block closes the cursor even when stepping throws, so it is released on
                // failure too.
                case 11: {
                    final DbCursor statement = ((DbConnection) argument).query("DELETE FROM Oc");
                    try {
                        statement.moveToNext();
                    } finally {
                        statement.close();
                    }
                    return UnitValue.INSTANCE;
                }
                // Registers five JSON element names, each with its own factory wrapped in a
                // FunctionAdapter. JsonPrimitive uses DescriptorFactory(29), and the other four
                // use ElementDescriptorFactory ids 0 to 3 in the order written.
                case 12: {
                    final TypeRegistry registry = (TypeRegistry) argument;
                    registry.register("JsonPrimitive", new FunctionAdapter(new DescriptorFactory(29)));
                    registry.register("JsonNull", new FunctionAdapter(new ElementDescriptorFactory(0)));
                    registry.register("JsonLiteral", new FunctionAdapter(new ElementDescriptorFactory(1)));
                    registry.register("JsonObject", new FunctionAdapter(new ElementDescriptorFactory(2)));
                    registry.register("JsonArray", new FunctionAdapter(new ElementDescriptorFactory(3)));
                    return UnitValue.INSTANCE;
                }
                // Formats one map entry as a JSON member: the quoted and escaped key, a colon,
                // then the value's toString, with no spaces. For example, key a with a boolean
                // true element gives "a":true.
                case 13: {
                    final Map.Entry<String, JsonElement> entry = (Map.Entry<String, JsonElement>) argument;
                    final String key = entry.getKey();
                    final JsonElement result = entry.getValue();
                    final StringBuilder builder = new StringBuilder();
                    StringOpsKt.printQuoted(builder, key);
                    return builder.append(':').append(result).toString();
                }
                // Asks the argument to refresh itself; nothing is returned except the unit value.
                case 14: {
                    ((Refreshable) argument).refresh();
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    final DateTimeFormatBuilder.WithTime writing = (DateTimeFormatBuilder.WithTime) argument;
                    return UnitValue.INSTANCE;
                }
                // Adds the seconds part of a time format: a ':' literal, then seconds padded with
                // zeros to two digits, so 7 seconds prints ":07". It then passes a
                // DispatchFunction(17) to FlowBuilders.appendAll, so the fraction steps of case 17
                // are attached after the seconds.
                case 16: {
                    final DateTimeFormatBuilder.WithTime writing = (DateTimeFormatBuilder.WithTime) argument;
                    FlowBuilders.appendChar(writing, ':');
                    writing.second(Padding.ZERO);
                    FlowBuilders.appendAll(writing, new DispatchFunction(17));
                    return UnitValue.INSTANCE;
                }
                // Writes a '.' and then the fraction of a second using 1 to 9 digits. For example,
                // a quarter second prints ".25", and the digits never exceed nanosecond precision.
                case 17: {
                    final DateTimeFormatBuilder.WithTime writing = (DateTimeFormatBuilder.WithTime) argument;
                    FlowBuilders.appendChar(writing, '.');
                    writing.secondFraction(1, 9);
                    return UnitValue.INSTANCE;
                }
                // Returns the BCP 47 form of the locale, for example "en-US" for Locale.US, using
                // hyphens rather than underscores.
                case 18: return ((Locale) argument).toLanguageTag();
                // A failure dialog with a help button and DialogSpacing(3, 3, null); as in case 9,
                // null is passed as the dismiss handler.
                case 19: {
                    final ActivityHost host = (ActivityHost) argument;
                    final Context context = host.context;
                    DialogUtils.setContent(host,
                            Messages.buildTitledMessage(context, R.string.root_access_denied, host,
                            R.string.root_access_denied_lock_screen_text), 6);
                    DialogUtils.showMessage(host, context.getText(R.string.button_help), null, false, false,
                            new DialogSpacing(3, 3, null), 30);
                    host.setOnDismiss(null);
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    ((Integer) argument).intValue();
                    return "";
                }
                // Fills a Koin module. Every definition uses the default scope qualifier and
                // starts with an empty secondary-type list. Some are indexed directly through
                // SingleInstanceFactory with no option callback. Others go through
                // Extensions.register and onOptions, so a callback can adjust the definition after
                // it is registered.
                case 21: {
                    final Module module = (Module) argument;
                    final Qualifier root = ScopeDefaults.DEFAULT_QUALIFIER;
                    final List<KClass<?>> none = CollectionsKt.emptyList();
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(Database.class), null, new InstanceFunction(14), Kind.Singleton, none)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(SharedPreferences.class), null, new InstanceFunction(11), Kind.Singleton, none)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(PrefsStore.class), null, new InstanceFunction(12), Kind.Singleton, none)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(ResultStore.class), null, new InstanceFunction(13), Kind.Singleton, none)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(ConfigStore.class), null, new InstanceFunction(15), Kind.Singleton, none)));
                    // Built once per call of this branch and captured by ScopeFunction, so every
                    // CoroutineScopeWrapper made by the factory below shares one SupervisorJob on
                    // the default dispatcher. Under supervisor semantics, a failing child does not
                    // cancel its siblings.
                    final CoroutineContext scopeContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());
                    // The only Factory-kind definition here, so each request creates a new
                    // wrapper, while the definitions around it are singletons.
                    module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(CoroutineScopeWrapper.class), null, new ScopeFunction(18, scopeContext), Kind.Factory, none)));
                    // The Analytics definition is kept in a variable because it needs a second
                    // step after onOptions: binding an extra type.
                    final KoinDefinition analyticsTask = new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Analytics.class), null, new CaseFunction(26), Kind.Singleton, none), module));
                    OptionDSLKt.onOptions(analyticsTask, null);
                    // Adds Installable as a secondary type, so resolving Installable yields the
                    // same Analytics singleton.
                    DefinitionBindingKt.bind(analyticsTask, ClassKeyHelper.keyFor(Installable.class));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Tracker.class), null, new CaseFunction(27), Kind.Singleton, none), module)), null);
                    // DispatchFunction(29) falls into the default branch: it adds LoggerContract
                    // as a secondary type and marks Logger to be created at start.
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Logger.class), null, new CaseFunction(17), Kind.Singleton, none), module)), (Function1) new DispatchFunction(29));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Clock.class), null, new CaseFunction(28), Kind.Singleton, none), module)), null);
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Settings.class), null, new CaseFunction(18), Kind.Singleton, none), module)), (Function1) new IndexFunction(0));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Theme.class), null, new CaseFunction(19), Kind.Singleton, none), module)), (Function1) new IndexFunction(1));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Navigator.class), null, new CaseFunction(29), Kind.Singleton, none), module)), null);
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(PackageManager.class), null, new InstanceFunction(16), Kind.Singleton, none)));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Wallpaper.class), null, new CaseFunction(20), Kind.Singleton, none), module)), (Function1) new IndexFunction(2));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Icons.class), null, new CaseFunction(21), Kind.Singleton, none), module)), (Function1) new IndexFunction(3));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(Search.class), null, new InstanceFunction(17), Kind.Singleton, none)));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(Widgets.class), null, new InstanceFunction(18), Kind.Singleton, none)));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Badges.class), null, new CaseFunction(22), Kind.Singleton, none), module)), (Function1) new IndexFunction(4));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(MemoryManager.class), null, new CaseFunction(23), Kind.Singleton, none), module)), (Function1) new IndexFunction(5));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Folders.class), null, new CaseFunction(24), Kind.Singleton, none), module)), (Function1) new IndexFunction(6));
                    module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(root, ClassKeyHelper.keyFor(QuietModeState.class), null, new InstanceFunction(19), Kind.Singleton, none)));
                    // From here to Drawer, each DispatchFunction id from 22 to 28 appends one
                    // matching contract type to that definition's secondary types.
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Gestures.class), null, new CaseFunction(25), Kind.Singleton, none), module)), (Function1) new DispatchFunction(22));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Permissions.class), null, new CaseFunction(11), Kind.Singleton, none), module)), (Function1) new DispatchFunction(23));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(ClockFormatter.class), null, new CaseFunction(12), Kind.Singleton, none), module)), (Function1) new DispatchFunction(24));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Haptics.class), null, new CaseFunction(13), Kind.Singleton, none), module)), (Function1) new DispatchFunction(25));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Sorting.class), null, new CaseFunction(14), Kind.Singleton, none), module)), (Function1) new DispatchFunction(26));
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Backup.class), null, new CaseFunction(15), Kind.Singleton, none), module)), (Function1) new DispatchFunction(27));
                    // Updates is created by DefinitionFunction(0) and gets no option callback.
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Updates.class), null, new DefinitionFunction(0), Kind.Singleton, none), module)), null);
                    OptionDSLKt.onOptions(new KoinDefinition(module, Extensions.register(new BeanDefinition(root, ClassKeyHelper.keyFor(Drawer.class), null, new CaseFunction(16), Kind.Singleton, none), module)), (Function1) new DispatchFunction(28));
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    // CollectionsKt.plus returns a new list with the contract key added at the
                    // end, and that list replaces the old one. Types already present are kept, and
                    // a second call on the same definition would add the key again.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(GesturesContract.class));
                    binding.setSecondaryTypes(types);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    // Same pattern as case 22, adding PermissionsContract to the definition it is
                    // given.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(PermissionsContract.class));
                    binding.setSecondaryTypes(types);
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    // Adds ClockFormatterContract; case 21 attaches this callback to the
                    // ClockFormatter definition.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(ClockFormatterContract.class));
                    binding.setSecondaryTypes(types);
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    // Adds HapticsContract; case 21 attaches this callback to the Haptics
                    // definition.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(HapticsContract.class));
                    binding.setSecondaryTypes(types);
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    // Adds SortingContract; case 21 attaches this callback to the Sorting
                    // definition.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(SortingContract.class));
                    binding.setSecondaryTypes(types);
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    // Adds BackupContract; case 21 attaches this callback to the Backup
                    // definition.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(BackupContract.class));
                    binding.setSecondaryTypes(types);
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    // Adds DrawerContract; case 21 attaches this callback to the Drawer
                    // definition.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(DrawerContract.class));
                    binding.setSecondaryTypes(types);
                    return UnitValue.INSTANCE;
                }
                default: {
                    // Handles id 29, used for the Logger definition, and any other unmatched id.
                    // Besides adding LoggerContract, it sets the created-at-start flag, so Koin
                    // builds this singleton when it starts instead of on first request.
                    final BeanDefinition binding = (BeanDefinition) argument;
                    final List types = CollectionsKt.plus((Collection) binding.getSecondaryTypes(),
                            ClassKeyHelper.keyFor(LoggerContract.class));
                    binding.setSecondaryTypes(types);
                    binding.set_createdAtStart(true);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this line never returns a value. The throw keyword
            // makes the catch block end abruptly, so the method needs no return after it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check takes place and the original throwable
        // leaves with its own type and stack trace, even when it is a checked exception.
        throw (T) thrown;
    }
}

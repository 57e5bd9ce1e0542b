package dralalio.launcher.themes;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.support.AnimationSpec;
import app.support.CoroutineScopeWrapper;
import app.support.ResultUtils;
import app.support.SuspendState;
import app.support.TaskContinuation;
import app.support.TaskResult;
import app.support.ThemeComponent;
import app.support.ThemeConfig;
import app.support.ThemeResult;
import app.support.ThemeServices;
import app.support.ThemesCompanion;
import app.support.ThemesContinuation;
import app.support.ThemesViewModel;

import dralalio.launcher.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The themes screen, opened from the Appearance settings: it loads the stored themes of the presets
 * it offers (those that the KEY_PRESETS setting names), and on leaving deletes the stored theme
 * files that none of them uses; its content slides in through its animation spec.
 */
public class ThemesActivity extends Activity {
    public static final ThemesCompanion Companion = new ThemesCompanion();
    /** The setting that names the themes offered, comma-separated; empty by default. */
    public static final String KEY_PRESETS = "dralalio.launcher.key.THEME_PRESETS";
    private final ThemesViewModel viewModel = new ThemesViewModel();
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    public ThemesViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String presets = PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_PRESETS, "");
        this.viewModel.themeConfig = new ThemeConfig(presets.isEmpty() ? List.of() : Arrays.asList(presets.split(",")));
        TaskContinuation.run(new CoroutineScopeWrapper(this.scope.getCoroutineContext()), new TaskContinuation(this, null, 26));
        TextView content = new TextView(this);
        content.setText(R.string.pref_themes);
        content.setTextSize(22);
        setContentView(content);
        AnimationSpec spec = new AnimationSpec(content);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> runWithSpec(spec, completion));
    }

    /**
     * Runs the spec: once its view is laid out, the view slides in from its own height. A suspend
     * function: its frame, a ThemesContinuation, keeps the spec while it waits for the layout.
     */
    public Object runWithSpec(AnimationSpec spec, Continuation completion) {
        ThemesContinuation frame;
        if (completion instanceof ThemesContinuation && (((ThemesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ThemesContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ThemesContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultUtils.throwOnFailure(frame.result);
                frame.callback = spec;
                frame.label = 1;
                ThemesContinuation waiting = frame;
                spec.view.post(() -> waiting.resumeWith(TaskResult.INSTANCE));
                return SuspendState.COROUTINE_SUSPENDED;
            case 1:
                ResultUtils.throwOnFailure(frame.result);
                View view = frame.callback.view;
                view.setTranslationY(view.getHeight());
                view.animate().translationY(0f);
                return TaskResult.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(this.scope, null);
        Set<String> kept = new HashSet<>();
        for (ThemeResult result : this.viewModel.loaded.values()) {
            kept.add(result.entry.file.getName());
        }
        ((ThemeComponent) ThemeServices.from(this)).storage.keepOnly(kept);
        super.onDestroy();
    }
}

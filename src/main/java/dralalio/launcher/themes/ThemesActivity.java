package dralalio.launcher.themes;

import android.app.Activity;
import android.os.Bundle;

import app.support.CoroutineScopeWrapper;
import app.support.TaskContinuation;
import app.support.ThemeComponent;
import app.support.ThemeResult;
import app.support.ThemeServices;
import app.support.ThemesCompanion;
import app.support.ThemesViewModel;

import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The themes screen: it loads the stored themes of the presets it offers, and on leaving deletes
 * the stored theme files that none of them uses.
 */
public class ThemesActivity extends Activity {
    public static final ThemesCompanion Companion = new ThemesCompanion();
    private final ThemesViewModel viewModel = new ThemesViewModel();
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    public ThemesViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskContinuation.run(new CoroutineScopeWrapper(this.scope.getCoroutineContext()), new TaskContinuation(this, null, 26));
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

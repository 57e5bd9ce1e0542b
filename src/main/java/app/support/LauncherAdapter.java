package app.support;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.ui.BaseActivity;
import dralalio.launcher.ui.HomeActivity;

/**
 * Shows the apps of an AppList, one label a row; a tap hands the app to the activity.
 */
public final class LauncherAdapter extends RecyclerView.Adapter<LauncherAdapter.AppHolder> {
    public final BaseActivity activity;
    public AppList appList;

    public LauncherAdapter(BaseActivity activity, AppList appList) {
        this.activity = activity;
        this.appList = appList;
    }

    public void setAppList(AppList appList) {
        this.appList = appList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.appList.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        label.setPadding(padding * 2, padding, padding * 2, padding);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        return new AppHolder(label);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        CharSequence label = this.appList.labels.get(position);
        holder.label.setText(label);
        // The labels take the colours of the icon pack or theme in use.
        ThemeColors colors = ((HomeActivity) this.activity).themeController.colors();
        if (colors != null) {
            holder.label.setTextColor(colors.onBackgroundColor);
        }
        holder.label.setOnClickListener(view -> this.activity.Vk6x23K7aeaGuTw(new MenuItemData(label, this.appList.launchIntent(position))));
    }

    public static final class AppHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public AppHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}

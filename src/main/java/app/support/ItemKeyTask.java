package app.support;

import kotlin.jvm.functions.Function1;

/**
 * Whether an item belongs to the user: case 11 for a dock item, case 10 for a pinned shortcut.
 */
public final class ItemKeyTask implements Function1<Object, Boolean> {
    public final int userId;
    public final int caseId;

    public ItemKeyTask(int userId, int caseId) {
        this.userId = userId;
        this.caseId = caseId;
    }

    @Override
    public Boolean invoke(Object item) {
        long user = this.caseId == 11 ? ((DockItem) item).user : ((ShortcutFlags) item).user;
        return user == this.userId;
    }
}

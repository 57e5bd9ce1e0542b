package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;

import app.support.DatabaseReader;
import app.support.IconDao;
import app.support.NotificationDao;
import app.support.ShortcutDao;

/**
 * The launcher's Room database, opened as "DataBase". Version 59 is where DatabaseSetup's migration
 * chain ends; the tables are the ones its SQL leaves (see Tables).
 */
@androidx.room.Database(entities = {
        Tables.Feed.class, Tables.App.class, Tables.Widget.class, Tables.Shortcut.class,
        Tables.Oc.class, Tables.Purchase.class, Tables.CustomIcon.class,
        Tables.ContextualProfile.class, Tables.Activity.class, Tables.SimilarApp.class,
        Tables.NotificationChannel.class, Tables.Notification.class, Tables.AppUseId.class,
        Tables.AppUseSession.class, Tables.SurveyResponse.class, Tables.RemoteFontMetadata.class
}, version = 59, exportSchema = false)
public abstract class Database extends RoomDatabase implements DatabaseReader {
    public IconDao iconDao() {
        return new IconDao(this);
    }

    public NotificationDao notificationDao() {
        return new NotificationDao(this);
    }

    public ShortcutDao getShortcutDao() {
        return new ShortcutDao(this);
    }

    /**
     * Opens the database, running its migrations, and returns it opened for writing.
     */
    @Override
    public Object read() {
        return getOpenHelper().getWritableDatabase();
    }
}

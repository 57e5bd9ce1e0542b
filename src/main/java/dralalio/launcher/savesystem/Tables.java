/*
 * Declares the Room entity classes, and each public field maps to the column of the same name.
 * Room builds the schema from the annotations: composite primary keys through primaryKeys, unique
 * indices that reject duplicate rows, and foreign keys from App and Shortcut to CustomIcon and
 * from AppUseSession to AppUseId. @NonNull String and byte[] fields start as empty values, so a
 * new object meets their NOT NULL columns before it is filled in.
 */
package dralalio.launcher.savesystem;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The tables of the database at version 59, as the migration SQL leaves them; each field is the
 * column of the same name.
 */
public final class Tables {
    /**
     * Only holds the nested entity classes; the private constructor keeps the holder from being
     * instantiated.
     */
    private Tables() {
    }

    /**
     * The key is the triple id, type, item_index, so one id and type can have several rows, one
     * per item_index. Inserting the same triple twice conflicts.
     */
    @Entity(tableName = "Feed", primaryKeys = {"id", "type", "item_index"})
    public static class Feed {
        public long id;
        public long type;
        public long item_id;
        public long item_type;
        public long item_index;
        public long flags;
        public long upload_timestamp;
    }

    /**
     * Deleting a CustomIcon row sets custom_icon_id to null in the App rows that point at it. The
     * unique index allows one row per package_name, class_name and user together.
     */
    @Entity(tableName = "App",
            foreignKeys = @ForeignKey(entity = CustomIcon.class, parentColumns = "id", childColumns = "custom_icon_id", onDelete = ForeignKey.SET_NULL),
            indices = {@Index(name = "app_entity_pcu_index", value = {"package_name", "class_name", "user"}, unique = true),
                    @Index(name = "app_entity_custom_icon_id_index", value = "custom_icon_id")})
    public static class App {
        @PrimaryKey
        public long id;
        @NonNull
        public String package_name = "";
        @NonNull
        public String class_name = "";
        public long user;
        public long flags;
        // Starts as an empty array rather than null, to meet the column's NOT NULL constraint.
        @NonNull
        public byte[] icon = new byte[0];
        public long icon_color;
        public long version_code;
        public long install_date;
        public long added_to_db_date;
        public long last_updated_date;
        @NonNull
        public String label = "";
        @NonNull
        public String normalized_label = "";
        public long categories;
        public long store_cat;
        public long usage;
        public long rank;
        // A boxed Long so the column can be null, as the SET_NULL foreign key needs; null means
        // the row points at no CustomIcon.
        public Long custom_icon_id;
        @NonNull
        public String section_label = "";
    }

    @Entity(tableName = "Widget")
    public static class Widget {
        @PrimaryKey
        public long id;
        @NonNull
        public String package_name = "";
        @NonNull
        public String class_name = "";
        public long user;
        public long time_stamp;
        public long widget_id;
        public long width;
        public long height;
        public long alignment;
        @NonNull
        public String label = "";
        @NonNull
        public String normalized_label = "";
        public long flags;
        @NonNull
        public String section_label = "";
    }

    /**
     * Like App, custom_icon_id is set to null when its CustomIcon row is deleted. Here the id is
     * generated: inserting with id 0 lets SQLite assign the next rowid.
     */
    @Entity(tableName = "Shortcut",
            foreignKeys = @ForeignKey(entity = CustomIcon.class, parentColumns = "id", childColumns = "custom_icon_id", onDelete = ForeignKey.SET_NULL),
            indices = @Index(name = "shortcut_entity_custom_icon_id_index", value = "custom_icon_id"))
    public static class Shortcut {
        @PrimaryKey(autoGenerate = true)
        public long id;
        @NonNull
        public String package_name = "";
        /**
         * Nullable here, unlike App.class_name, so a shortcut row may lack a class name.
         */
        public String class_name;
        public long user;
        @NonNull
        public String shortcut_id = "";
        @NonNull
        public String launch_intents = "";
        @NonNull
        public String categories = "";
        @NonNull
        public String label = "";
        public String original_label;
        @NonNull
        public String normalized_label = "";
        public long flags;
        public byte[] icon;
        public long icon_color;
        public byte[] original_icon;
        public long original_icon_color;
        public long time_stamp;
        public long type;
        public long fallback_app_id;
        public long app_id;
        public long usage;
        public String icon_res;
        public String long_label;
        public long rank;
        public byte[] icon_not_badged;
        public Long custom_icon_id;
        @NonNull
        public String section_label = "";
    }

    /**
     * date alone is the primary key, so only one row can exist for each date value.
     */
    @Entity(tableName = "Oc")
    public static class Oc {
        @PrimaryKey
        public long date;
        public long item_id;
        public long item_type;
        public long flags;
        public long time_zone_offset;
        public long duration;
    }

    /**
     * The purchase token string is the key; jwt is the only nullable column.
     */
    @Entity(tableName = "Purchase")
    public static class Purchase {
        @PrimaryKey
        @NonNull
        public String purchase_token = "";
        @NonNull
        public String sku = "";
        public long purchase_time;
        @NonNull
        public String order_id = "";
        public String jwt;
        public long flags;
    }

    /**
     * The unique index allows at most one icon row per item_type, item_id and launcher_ippn. The
     * id is not generated, so the caller supplies it.
     */
    @Entity(tableName = "CustomIcon",
            indices = @Index(name = "index_custom_icon_info_id_launcher_ippn", value = {"item_type", "item_id", "launcher_ippn"}, unique = true))
    public static class CustomIcon {
        @PrimaryKey
        public long id;
        public long item_id;
        public long item_type;
        public long flags;
        @NonNull
        public String source_ippn = "";
        public String icon_package_name;
        public String icon_resource_name;
        @NonNull
        public String launcher_ippn = "";
        public long timestamp;
        public String icon_class_name;
    }

    /**
     * feed_type is the generated primary key, while uuid must be unique across all rows.
     */
    @Entity(tableName = "ContextualProfile",
            indices = @Index(name = "index_ContextualProfile_uuid", value = "uuid", unique = true))
    public static class ContextualProfile {
        @PrimaryKey(autoGenerate = true)
        public long feed_type;
        @NonNull
        public String uuid = "";
        public long flags;
        public long creation_time;
        public long last_trigger_time;
    }

    /**
     * A row is identified by start_time and type together, so two activity types can share a
     * start_time.
     */
    @Entity(tableName = "Activity", primaryKeys = {"start_time", "type"})
    public static class Activity {
        public long type;
        public long start_time;
        public long duration;
        public long time_zone_offset;
        public long flags;
    }

    /**
     * The key covers both package names and similar_app_index, giving one row per position in an
     * app's similar-app list.
     */
    @Entity(tableName = "SimilarApp", primaryKeys = {"original_app_package_name", "similar_app_package_name", "similar_app_index"})
    public static class SimilarApp {
        public long timestamp;
        @NonNull
        public String original_app_package_name = "";
        @NonNull
        public String similar_app_package_name = "";
        public long similar_app_index;
        public long flags;
    }

    /**
     * The unique index on user, package_name and channel_id keeps one row per channel of each app
     * and user. internal_id is generated on insert.
     */
    @Entity(tableName = "NotificationChannel",
            indices = @Index(name = "notification_channel_user_package_cid_index", value = {"user", "package_name", "channel_id"}, unique = true))
    public static class NotificationChannel {
        @PrimaryKey(autoGenerate = true)
        public long internal_id;
        public long user;
        @NonNull
        public String package_name = "";
        @NonNull
        public String channel_id = "";
        public String parent_channel_id;
        public String channel_name;
    }

    /**
     * The post_time index lets SQLite filter and sort rows by post time without scanning the
     * table. id is generated on insert.
     */
    @Entity(tableName = "Notification", indices = @Index(name = "notification_post_time_index", value = "post_time"))
    public static class Notification {
        @PrimaryKey(autoGenerate = true)
        public long id;
        public long key_hash;
        public long channel_internal_id;
        public long post_time;
        public long reference_time;
        public long removed_time;
        public long time_zone_offset;
        public long importance;
        public long user_sentiment;
        public long removal_reason;
        public long category;
        public long flags;
    }

    /**
     * internal_id is supplied by the caller, not generated. package_name is unique, so each
     * package has one id.
     */
    @Entity(tableName = "AppUseId", indices = @Index(name = "app_use_id_package_name_index", value = "package_name", unique = true))
    public static class AppUseId {
        @PrimaryKey
        public long internal_id;
        @NonNull
        public String package_name = "";
    }

    /**
     * Deleting an AppUseId row also deletes its sessions through CASCADE. Because start_time alone
     * is the key, no two sessions of any app can share a start time.
     */
    @Entity(tableName = "AppUseSession",
            foreignKeys = @ForeignKey(entity = AppUseId.class, parentColumns = "internal_id", childColumns = "app_id", onDelete = ForeignKey.CASCADE))
    public static class AppUseSession {
        public long app_id;
        @PrimaryKey
        public long start_time;
        public long duration;
        public long time_zone_offset;
        public long flags;
    }

    /**
     * timestamp is the primary key, so responses recorded at the same timestamp conflict.
     */
    @Entity(tableName = "SurveyResponse")
    public static class SurveyResponse {
        @NonNull
        public String question_type = "";
        @NonNull
        public String question_text = "";
        @NonNull
        public String question_reference = "";
        @NonNull
        public String response_data = "";
        @NonNull
        public String response_text = "";
        @PrimaryKey
        public long timestamp;
        public long time_zone_offset;
        public long upload_timestamp;
        public long flags;
    }

    /**
     * The key is id plus variant, so each font id keeps one row of scales per variant. Both key
     * columns are NOT NULL.
     */
    @Entity(tableName = "RemoteFontMetadata", primaryKeys = {"id", "variant"})
    public static class RemoteFontMetadata {
        @NonNull
        public String id = "";
        @NonNull
        public String variant = "";
        public double scale;
        public double alphabet_scale;
        public double clock_scale;
    }
}

/*
 * Static pass-through wrappers around Android text classification, window insets, the user
 * manager, typefaces and view accessibility. Each wrapper forwards its arguments to one platform
 * method and returns that method's result. Requests are built by creating a builder with
 * newClassificationRequestBuilder or newLinksRequestBuilder, adjusting it with the setter
 * wrappers, and finishing it with the matching build wrapper. initStub and warmUp do nothing.
 */
package app.support;

import android.graphics.Typeface;
import android.os.LocaleList;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.SpannedString;
import android.view.View;
import android.view.WindowInsets;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLinks;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;

public abstract class TextApi {

    public static void initStub() {
    }

    public static void warmUp() {
    }

    public static TextClassifier.EntityConfig createEntityConfig(ArrayList entities) {
        // Only the listed entity types are classified; no hints or exclusions are applied.
        return TextClassifier.EntityConfig.createWithExplicitEntityList(entities);
    }

    public static TextClassifier.EntityConfig createEntityConfigFromLists(Collection hints, Collection included, Collection excluded) {
        return TextClassifier.EntityConfig.create(hints, included, excluded);
    }

    public static TextClassification.Request buildClassificationRequest(TextClassification.Request.Builder builder) {
        return builder.build();
    }

    public static TextClassification.Request.Builder clearDefaultLocales(TextClassification.Request.Builder builder) {
        // Null clears any default locales previously set on the builder.
        return builder.setDefaultLocales(null);
    }

    public static TextLinks.Request buildLinksRequest(TextLinks.Request.Builder builder) {
        return builder.build();
    }

    public static WindowInsets consumeCutout(WindowInsets insets) {
        // Returns new insets with the display cutout consumed; the argument itself is not changed.
        return insets.consumeDisplayCutout();
    }

    public static Collection getLinks(TextLinks links) {
        return links.getLinks();
    }

    public static void requestQuietMode(UserManager userManager, boolean enableQuietMode, UserHandle userHandle) {
        // The boolean result of the platform call is discarded, so callers cannot tell whether
        // quiet mode changed.
        userManager.requestQuietModeEnabled(enableQuietMode, userHandle);
    }

    public static TextClassification.Request.Builder newClassificationRequestBuilder(int end, CharSequence text) {
        // Classifies text from index 0 up to end, exclusive; end must not exceed the text length,
        // or the builder rejects it.
        return new TextClassification.Request.Builder(text, 0, end);
    }

    public static TextLinks.Request.Builder newLinksRequestBuilder(SpannedString spannedString) {
        return new TextLinks.Request.Builder(spannedString);
    }

    public static TextLinks.Request.Builder setDefaultLocales(TextLinks.Request.Builder builder, LocaleList localeList) {
        return builder.setDefaultLocales(localeList);
    }

    public static TextLinks.Request.Builder setEntityConfig(TextLinks.Request.Builder builder, TextClassifier.EntityConfig entityConfig) {
        return builder.setEntityConfig(entityConfig);
    }

    public static TextClassification.Request.Builder setReferenceTime(TextClassification.Request.Builder builder, ZonedDateTime zonedDateTime) {
        return builder.setReferenceTime(zonedDateTime);
    }

    public static TextLinks.TextLink castTextLink(Object textLink) {
        // Casts the elements of the raw Collection returned by getLinks, which are TextLink
        // objects.
        return (TextLinks.TextLink) textLink;
    }

    public static int getStart(TextLinks.TextLink textLink) {
        return textLink.getStart();
    }

    public static int getEnd(TextLinks.TextLink textLink) {
        return textLink.getEnd();
    }

    public static int getWeight(Typeface typeface) {
        // Returns a weight on the 1 to 1000 scale, for example 400 for regular.
        return typeface.getWeight();
    }

    public static void setHeading(View view) {
        view.setAccessibilityHeading(true);
    }
}

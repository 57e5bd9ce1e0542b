/*
 * Runs one of many small actions, chosen by the kind given at construction. Kinds 0 to 23 append
 * steps to kotlinx-datetime format builders, and several of them hand new PatternOperation
 * instances of other kinds to FlowBuilders. A single top-level kind therefore expands into a tree
 * of steps, and the call order is the order of the resulting pattern. Kinds 24 to 28 and the
 * default act on other targets: progress updates, a help page, two dialogs, strings read out of
 * JSON, and lowercasing. Most kinds return UnitValue.INSTANCE; kind 28 and the default return
 * data.
 */
package app.support;

import android.content.Context;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;
import kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents;
import kotlinx.datetime.format.DateTimeFormatBuilder.WithUtcOffset;
import kotlinx.datetime.format.DayOfWeekNames;
import kotlinx.datetime.format.MonthNames;
import kotlinx.datetime.format.Padding;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class PatternOperation implements Invokable
{
	public final int kind;
	public PatternOperation(int kind)
	{
		this.kind = kind;
	}
	@Override
	public final Object dispatch(Object target)
	{
		// Kinds 0 to 5 cast the target to WithUtcOffset and kinds 6 to 23 to WithDateTimeComponents. Any
		// other type fails with ClassCastException.
		UnitValue result = UnitValue.INSTANCE;
		switch(this.kind)
		{
			case 0:
				// Passes the literal "Z" together with kind 2. The chain 2, then 3, then 5 gives
				// offset hours, minutes and seconds with no separators, each zero padded.
				FlowBuilders.appendText((WithUtcOffset)target, "Z", new PatternOperation(2));
				return result;
			
			case 1:
				// Kinds 1 and 4 together give the colon form: hours, ':', minutes, then kind 4
				// adds ':' and seconds, as in +05:30:00.
				WithUtcOffset l1 = (WithUtcOffset)target;
				l1.offsetHours(Padding.ZERO);
				FlowBuilders.appendChar(l1, ':');
				l1.offsetMinutesOfHour(Padding.ZERO);
				FlowBuilders.appendAll(l1, new PatternOperation(4));
				return result;
			
			case 2:
				WithUtcOffset l2 = (WithUtcOffset)target;
				l2.offsetHours(Padding.ZERO);
				FlowBuilders.appendAll(l2, new PatternOperation(3));
				return result;
				
			case 3:
				WithUtcOffset l3 = (WithUtcOffset)target;
				l3.offsetMinutesOfHour(Padding.ZERO);
				FlowBuilders.appendAll(l3, new PatternOperation(5));
				return result;
				
			case 4:
				WithUtcOffset l4 = (WithUtcOffset)target;
				FlowBuilders.appendChar(l4, ':');
				l4.offsetSecondsOfMinute(Padding.ZERO);
				return result;
				
			case 5:
				WithUtcOffset l5 = (WithUtcOffset)target;
				l5.offsetSecondsOfMinute(Padding.ZERO);
				return result;
				
			case 6:
				// Builds the full pattern in this order: kinds 15 and 20 (weekday part), the
				// unpadded day of month, 21 or 22 (dash or space), 23 or 7 (month number or
				// English abbreviated name), 8 or 9 (dash or space), 10 or 11 (two-digit or full
				// year), a space, zero-padded hour ':' minute, kind 16 with "" (':' seconds), a
				// space, then 17 and 18 ("UT", "Z") against 19 ("GMT" plus a four-digit offset).
				WithDateTimeComponents l6 = (WithDateTimeComponents)target;
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(15) }, new PatternOperation(20));
				l6.dayOfMonth(Padding.NONE);
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(21) }, new PatternOperation(22));
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(23) }, new PatternOperation(7));
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(8) }, new PatternOperation(9));
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(10) }, new PatternOperation(11));
				FlowBuilders.appendChar(l6, ' ');
				l6.getClass();
				l6.hour(Padding.ZERO);
				FlowBuilders.appendChar(l6, ':');
				l6.minute(Padding.ZERO);
				FlowBuilders.appendText(l6, "", new PatternOperation(16));
				l6.chars(" ");
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(17), new PatternOperation(18) }, new PatternOperation(19));
				return result;
				
			case 7:
				WithDateTimeComponents l7 = (WithDateTimeComponents)target;
				MonthNames style = MonthNames.Companion.getENGLISH_ABBREVIATED();
				l7.getClass();
				l7.monthName(style);
				return result;
				
			case 8:
				FlowBuilders.appendChar((WithDateTimeComponents)target, '-');
				return result;
				
			case 9:
				FlowBuilders.appendChar((WithDateTimeComponents)target, ' ');
				return result;
				
			case 10:
				WithDateTimeComponents l10 = (WithDateTimeComponents)target;
				l10.getClass();
				// Two-digit years fall in the hundred years that start at 1960, so "65" reads as
				// 1965 and "12" as 2012.
				l10.yearTwoDigits(1960);
				return result;
				
			case 11:
				WithDateTimeComponents l11 = (WithDateTimeComponents)target;
				l11.getClass();
				l11.year(Padding.ZERO);
				return result;
				
			case 12:
				FlowBuilders.appendChar((WithDateTimeComponents)target, ',');
				return result;				
				
			case 13:
				WithDateTimeComponents l13 = (WithDateTimeComponents)target;
				l13.getClass();
				l13.chars(", ");
				return result;
				
			case 14:
				WithDateTimeComponents l14 = (WithDateTimeComponents)target;
				DateTimeFormat<UtcOffset> settings = UtcOffset.Formats.INSTANCE.getFOUR_DIGITS();
				l14.getClass();
				// offset() adds the format only when it is a UTC-offset format. Otherwise the builder
				// keeps what it has.
				l14.offset(settings);
				return result;
				
			case 15:
				// Leaves the builder untouched, so as the item passed beside kind 20 it adds no
				// pattern of its own.
				WithDateTimeComponents l15 = (WithDateTimeComponents)target;
				Unit emptyValue = Unit.INSTANCE;
				return result;
				
			case 16:
				WithDateTimeComponents l16 = (WithDateTimeComponents)target;
				FlowBuilders.appendChar(l16, ':');
				l16.second(Padding.ZERO);
				return result;
				
			case 17:
				WithDateTimeComponents l17 = (WithDateTimeComponents)target;
				l17.getClass();
				l17.chars("UT");
				return result;
				
			case 18:
				WithDateTimeComponents l18 = (WithDateTimeComponents)target;
				l18.getClass();
				l18.chars("Z");
				return result;
				
			case 19:
				FlowBuilders.appendText((WithDateTimeComponents)target, "GMT", new PatternOperation(14));
				return result;
			
			case 20:
				// The abbreviated English weekday name is followed by the group of kind 12 (',')
				// and kind 13 (', ').
				WithDateTimeComponents l20 = (WithDateTimeComponents)target;
				DayOfWeekNames zstyle = DayOfWeekNames.Companion.getENGLISH_ABBREVIATED();
				l20.getClass();
				l20.dayOfWeek(zstyle);
				FlowBuilders.appendGroup(l20, new Invokable[] { new PatternOperation(12) }, new PatternOperation(13));
				return result;
				
			case 21:
				FlowBuilders.appendChar((WithDateTimeComponents)target, '-');
				return result;
				
			case 22:
				FlowBuilders.appendChar((WithDateTimeComponents)target, ' ');
				return result;
				
			case 23:
				WithDateTimeComponents l23 = (WithDateTimeComponents)target;
				l23.getClass();
				l23.monthNumber(Padding.ZERO);
				return result;
				
			case 24:
				ProgressListener l24 = (ProgressListener)target;
				Companions.Companion.getClass();
				l24.updateProgress(0.1F, 5, 0);
				l24.updateProgress(0.1F, 6, 0);
				return result;
				
			case 25:
				// The target must be a View, and its context is what opens the help page.
				View v25 = (View)target;
				WallpaperCollectionActivity.Companion.getClass();
				Browser.open(v25.getContext(), "https://help.app.example/article/59-klwp-integration");
				return result;
				
			case 26:
				// Kinds 26 and 27 fill in an ActivityHost from string resources in the same way:
				// title or content, then the message call, then the dismiss handler is cleared.
				ActivityHost a26 = (ActivityHost)target;
				Context activity = a26.context;
				a26.setTitle(activity.getText(R.string.weather_location));
				a26.tag = "WEATHER_LOCATION";
				DialogUtils.showMessage(a26, Messages.buildMessage(activity, R.string.weather_location_notice, a26, 6, R.string.button_okay), null, false, false, null, 62);
				a26.setOnDismiss(null);
				return result;
				
			case 27:
				ActivityHost a27 = (ActivityHost)target;
				Context activity2 = a27.context;
				DialogUtils.setContent(a27, Messages.buildTitledMessage(activity2, R.string.turn_on_location_title, a27, R.string.turn_on_location_message), 6);
				DialogUtils.showMessage(a27, activity2.getText(R.string.button_change_settings), null, false, false, new DialogSpacing(3, 3, null), 30);
				a27.setOnDismiss(null);
				return result;
				
			case 28:
				// Expects a JSON array whose element at index 1 is itself an array of primitives,
				// and returns their contents as strings: ["q", ["a", "b"]] gives ["a", "b"].
				JsonElement queryArray = (JsonElement)target;
				JsonArray outerArray;
				if (queryArray instanceof JsonArray)
				{
					outerArray = (JsonArray)queryArray;
				}
				else
				{
					outerArray = null;
				}
				if(outerArray == null)
				{
					JsonHelpers.expect(queryArray, "JsonArray");
					throw null;
				}
				
				// With fewer than two elements, get(1) throws IndexOutOfBoundsException.
				JsonElement element = outerArray.get(1);
				JsonArray innerArray;
				if(element instanceof JsonArray)
				{
					innerArray = (JsonArray)element;
				}
				else
				{
					innerArray = null;
				}
				if(innerArray == null)
				{
					JsonHelpers.expect(element, "JsonArray");
					throw null;
				}
				
				ArrayList categories = new ArrayList(CollectionsKt.collectionSizeOrDefault(innerArray, 10));
				for(Iterator<JsonElement> iterator = ((List<JsonElement>) innerArray).iterator(); iterator.hasNext();)
				{	
					// getJsonPrimitive throws for a nested array or object, and a number such as 5
					// gives "5".
					categories.add(JsonElementKt.getJsonPrimitive(iterator.next()).getContent());
				}
				return categories;
				
			default:
				// Any kind above 28 or below 0 lands here and needs a String target; a null target
				// throws NullPointerException.
				String shardId = (String)target;
			
				// Locale.ROOT makes the result the same under every device locale, so "ITEM"
				// becomes "item" even under a Turkish locale, with no dotless i.
				Locale locale = Locale.ROOT;
				String s = shardId.toLowerCase(locale);
				return s;
		}
	}
}

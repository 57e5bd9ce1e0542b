package app.support;

import android.content.Context;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Each instance runs one fixed step chosen by kind. Steps nest by creating further
 * PatternOperation instances.
 */
public final class PatternOperation implements Invokable
{
	public final int kind;
	public PatternOperation(int n)
	{
		this.kind = n;
	}
	@Override
	public final Object apply(Object target)
	{
		// Kinds 0 to 5 cast the target to PatternWriter and kinds 6 to 23 to PatternBuilder. Any
		// other type fails with ClassCastException.
		int i = this.kind;
		UnitValue result = UnitValue.DONE;
		switch(i)
		{
			case 0:
				FlowBuilders.appendText((PatternWriter)target, "Z", new PatternOperation(2));
				return result;
			
			// Hour, ':', minute, then the ':' second part, which is passed to appendAll as its own
			// step (kind 4).
			case 1:
				PatternWriter l1 = (PatternWriter)target;
				l1.appendHour();
				FlowBuilders.appendChar(l1, ':');
				l1.appendMinute();
				FlowBuilders.appendAll(l1, new PatternOperation(4));
				return result;
			
			// Hour, minute and second with no separators. Kind 2 chains to kind 3, which chains to
			// kind 5.
			case 2:
				PatternWriter l2 = (PatternWriter)target;
				l2.appendHour();
				FlowBuilders.appendAll(l2, new PatternOperation(3));
				return result;
				
			case 3:
				PatternWriter l3 = (PatternWriter)target;
				l3.appendMinute();
				FlowBuilders.appendAll(l3, new PatternOperation(5));
				return result;
				
			case 4:
				PatternWriter l4 = (PatternWriter)target;
				FlowBuilders.appendChar(l4, ':');
				l4.appendSecond();
				return result;
				
			case 5:
				PatternWriter l5 = (PatternWriter)target;
				l5.appendSecond();
				return result;
				
			// The appends run in output order, so moving one moves that part of the format.
			case 6:
				PatternBuilder l6 = (PatternBuilder)target;
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(15) }, new PatternOperation(20));
				l6.add(new FormatElement(new NumericField(1)));
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(21) }, new PatternOperation(22));
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(23) }, new PatternOperation(7));
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(8) }, new PatternOperation(9));
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(10) }, new PatternOperation(11));
				FlowBuilders.appendChar(l6, ' ');
				l6.getClass();
				l6.addRaw(new FormatElement(new AmPmMarker()));
				FlowBuilders.appendChar(l6, ':');
				l6.addRaw(new FormatElement(new SignField()));
				FlowBuilders.appendText(l6, ":0", new PatternOperation(16));
				DialogMessages.appendString(l6, " ");
				FlowBuilders.appendGroup(l6, new Invokable[] { new PatternOperation(17), new PatternOperation(18) }, new PatternOperation(19));
				return result;
				
			case 7:
				PatternBuilder l7 = (PatternBuilder)target;
				EraStyle style = EraStyle.DEFAULT;
				l7.getClass();
				l7.add(new FormatElement(new EraField(style)));
				return result;
				
			case 8:
				FlowBuilders.appendChar((PatternBuilder)target, '-');
				return result;
				
			case 9:
				FlowBuilders.appendChar((PatternBuilder)target, ' ');
				return result;
				
			case 10:
				PatternBuilder l10 = (PatternBuilder)target;
				l10.getClass();
				l10.add(new FormatElement(new DayName()));
				return result;
				
			case 11:
				PatternBuilder l11 = (PatternBuilder)target;
				l11.getClass();
				DialogMessages.appendZoneOffset(l11);
				return result;
				
			case 12:
				FlowBuilders.appendChar((PatternBuilder)target, ',');
				return result;				
				
			case 13:
				PatternBuilder l13 = (PatternBuilder)target;
				l13.getClass();
				DialogMessages.appendString(l13, ", ");
				return result;
				
			case 14:
				PatternBuilder l14 = (PatternBuilder)target;
				LocaleSettings settings = (LocaleSettings)LocaleHolder.settings.getValue();
				l14.getClass();
				// The locale is set only when the settings pass this check. Otherwise the builder
				// keeps its current locale.
				if(MessageFormatter.isValid(settings))
					l14.setLocale(settings.locale);	
				return result;
				
			// Adds nothing. It only fills the first slot of the first group in kind 6.
			case 15:
				PatternBuilder l15 = (PatternBuilder)target;
				EmptyValue emptyValue = EmptyValues.INSTANCE;
				return result;
				
			case 16:
				PatternBuilder l16 = (PatternBuilder)target;
				FlowBuilders.appendChar(l16, ':');
				l16.appendZoneMinutes();
				return result;
				
			case 17:
				PatternBuilder l17 = (PatternBuilder)target;
				l17.getClass();
				DialogMessages.appendString(l17, "UT");
				return result;
				
			case 18:
				PatternBuilder l18 = (PatternBuilder)target;
				l18.getClass();
				DialogMessages.appendString(l18, "Z");
				return result;
				
			case 19:
				FlowBuilders.appendText((PatternBuilder)target, "GMT", new PatternOperation(14));
				return result;
			
			case 20:
				PatternBuilder l20 = (PatternBuilder)target;
				ZoneStyle zstyle = ZoneStyle.DEFAULT;
				l20.getClass();
				l20.add(new FormatElement(new ZoneField(zstyle)));
				FlowBuilders.appendGroup(l20, new Invokable[] { new PatternOperation(12) }, new PatternOperation(13));
				return result;
				
			case 21:
				FlowBuilders.appendChar((PatternBuilder)target, '-');
				return result;
				
			case 22:
				FlowBuilders.appendChar((PatternBuilder)target, ' ');
				return result;
				
			case 23:
				PatternBuilder l23 = (PatternBuilder)target;
				l23.getClass();
				l23.add(new FormatElement(new NumericField(2)));
				return result;
				
			case 24:
				ProgressListener l24 = (ProgressListener)target;
				Companions.Companion.getClass();
				l24.addKeyframe(0.1F, 5, 0);
				l24.addKeyframe(0.1F, 6, 0);
				return result;
				
			case 25:
				View v25 = (View)target;
				WallpaperCollectionActivity.Companion.getClass();
				Browser.open(v25.getContext(), "https://help.app.example/article/59-klwp-integration");
				return result;
				
			case 26:
				ActivityHost a26 = (ActivityHost)target;
				Context activity = a26.context;
				a26.setTitle(activity.getText(R.string.weather_location));
				a26.tag = "WEATHER_LOCATION";
				ThemeUtils.showDialog(a26, DialogMessages.buildMessage(activity, R.string.weather_location_notice, a26, 6, R.string.button_okay), null, false, false, null, 62);
				a26.setTag(null);
				return result;
				
			case 27:
				ActivityHost a27 = (ActivityHost)target;
				Context activity2 = a27.context;
				ThemeUtils.showDialogRequest(a27, DialogMessages.buildPermission(activity2, R.string.turn_on_location_title, a27, R.string.turn_on_location_message), 6);
				ThemeUtils.showDialog(a27, activity2.getText(R.string.button_change_settings), null, false, false, new DialogOptions(3, 3, null), 30);
				a27.setTag(null);
				return result;
				
			case 28:
				BatchResult queryArray = (BatchResult)target;
				Object jsonDefault = JsonHelpers.DEFAULT;
				ArrayElement outerArray;
				if (queryArray instanceof ArrayElement)
				{
					outerArray = (ArrayElement)queryArray;
				}
				else
				{
					outerArray = null;
				}
				if(outerArray == null)
				{
					// expect is meant to throw. If it returns, throw null still stops here with a
					// NullPointerException.
					JsonHelpers.expect((BatchResult)queryArray, "JsonArray");
					throw null;
				}
				
				// The outer array needs at least two elements. Only index 1 is read, and it must
				// itself be an array.
				BatchResult element = (BatchResult)outerArray.values.get(1);
				ArrayElement innerArray;
				if(element instanceof ArrayElement)
				{
					innerArray = (ArrayElement)element;
				}
				else
				{
					innerArray = null;
				}
				if(innerArray == null)
				{
					JsonHelpers.expect((BatchResult)element, "JsonArray");
					throw null;
				}
				
				ArrayList categories = new ArrayList(ListCapacity.capacityOf(innerArray, 10));
				for(Iterator<BatchResult> iterator = ((List<BatchResult>) innerArray.values).iterator(); iterator.hasNext();)
				{	
					// Every element must be a primitive. The contents are kept in array order.
					categories.add(JsonHelpers.asPrimitive(iterator.next()).content());
				}
				return categories;
				
			default:
				// Any other kind, including negative ones, lowercases a String target. Locale.ROOT
				// keeps the result independent of the device locale, so 'I' always becomes 'i'.
				String shardId = (String)target;
			
				Locale locale = Locale.ROOT;
				String s = shardId.toLowerCase(locale);
				return s;
		}
	}
}

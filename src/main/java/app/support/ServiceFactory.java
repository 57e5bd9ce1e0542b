/*
 * Builds one of a fixed set of objects on demand. The kind number fixed at construction chooses
 * the object: a service list, an LRU cache, a regex, kotlinx serializers and a descriptor,
 * date-time formatters, dialog result holders, a notification-connection check, or a Coil disk
 * cache. Each call to invoke runs only the branch for kind, so the object is rebuilt on every call
 * and nothing is cached in this class. Kinds 0 to 28 have their own branches. Any other value,
 * negative ones included, falls to the default branch and yields a disk cache.
 */
package app.support;

import android.os.StatFs;
import android.util.LruCache;

import dralalio.launcher.backend.analytics.usage.model.UsageReport;
import dralalio.launcher.backend.takeout.model.TakeoutRequestErrorResponse;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.themes.ThemeDefinition;
import dralalio.launcher.themes.ThemeFont;
import dralalio.launcher.themes.ThemeSettings;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.regex.Pattern;

import coil3.disk.DiskCache;
import coil3.util.Collections_jvmCommonKt;
import coil3.util.FetcherServiceLoaderTarget;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import okio.FileSystem;
import okio.Path;

public final class ServiceFactory implements Function0<Object> {

	/**
	 * This field chooses the branch that invoke runs. Because it is final, one instance always
	 * produces the same kind of object.
	 */
	public final int kind;

	public ServiceFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		int currentKind = kind;
		// Case 15 uses this: when there is no listener, the connection tested is this null.
		ListenerConnection noConnection = null;
		boolean flag = true;
		// Loop counter for case 2, starting at the first byte.
		int i = 0;

		switch (currentKind) {
		case 0:
			{
				Iterator iterator;
				try 
				{
					// The iterator comes from an empty array, so the sequence and the returned
					// immutable list are both empty.
					iterator = Arrays.asList(new FetcherServiceLoaderTarget[0]).iterator();
				}
				catch(Throwable e) {
					// Any failure while getting the iterator is rethrown as
					// ServiceConfigurationError, with the original kept as its cause.
					throw new ServiceConfigurationError(e.getMessage(), e);
				}
				return Collections_jvmCommonKt.toImmutableList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
			}
		case 1:
			// With the default sizeOf, each entry counts as 1, so the cache holds at most 64
			// entries before it evicts the least recently used one.
			return new LruCache<>(64);

		case 2:
			{
				// Decodes an obfuscated string.
				byte[] bytes = {86, 14, 49, 91, 100, 82, 86, 79, 73, 114, 74, 93, 90, 31, 41, 53};
				// The key is advanced before each byte is changed, so even the first byte uses
				// key*71%37 rather than the starting key. After that first step the key stays
				// within 0 to 36.
				int key = 246;
				for (; i < 16; i++) {
					byte current = bytes[i];
					key = key * 71 % 37;
					// The sum is reduced modulo 256 and narrowed back to a byte, so it wraps
					// around instead of overflowing.
					bytes[i] = (byte) ((current + key) % 256);
				}
				// The 16 rewritten bytes are decoded with Charsets.DEFAULT into the returned
				// string.
				return new String(bytes, Charsets.DEFAULT);
			}	

		case 3:
			// Matches runs of one or more whitespace characters, so splitting on it treats several
			// spaces as one separator.
			return Pattern.compile("\\s+");

		case 4:
			// The serial name and the constants from values() together set how TakeoutRequestError
			// is encoded.
			return new EnumSerializer("dralalio.launcher.backend.takeout.model.TakeoutRequestError", TakeoutRequestError.values());

		case 5:
			TakeoutRequestErrorResponse.Companion takeoutCompanion = TakeoutRequestErrorResponse.Companion;
			return TakeoutRequestError.Companion.serializer();

		case 6:
			{
				ThemeDefinition.Companion themeCompanion = ThemeDefinition.Companion;
				return ThemeElement.Companion.serializer();
			}
		
		case 7:
			{
				ThemeDefinition.Companion themeCompanion = ThemeDefinition.Companion;
				return DeferredSpec.Companion.serializer();
			}
		
		case 8:
			{
				ThemeDefinition.Companion themeCompanion = ThemeDefinition.Companion;
				return DeferredSpec.Companion.serializer();
			}

		case 9:
		{
			Annotation[] annotations = new Annotation[0];
			// An ObjectSerializer encodes the singleton under its serial name, here default for
			// ThemeFont.Default, with no annotations.
			return new ObjectSerializer("default", ThemeFont.Default.INSTANCE, annotations);
		}

		case 10:
			return new ObjectSerializer("neo", ThemeFont.Pro.INSTANCE, new Annotation[0]);
		
		case 11:
			ThemeSettings.Companion settingsCompanion = ThemeSettings.Companion;
			return new EnumSerializer("dralalio.launcher.theming.HideFavoritesLabelsOverride", HideFavoritesLabelsOverride.values());

		case 12:
			settingsCompanion = ThemeSettings.Companion;
			// Serial names are matched to constants by position: light goes with the first
			// TextThemeMode value and dark with the second. Reordering either array changes the
			// encoding. Each constant gets null annotations.
			return EnumsKt.createMarkedEnumSerializer("dralalio.launcher.theming.TextThemeMode", TextThemeMode.values(),
				new String[] {"light","dark"},
				new Annotation[][] {null, null});
		
		case 13:
			settingsCompanion = ThemeSettings.Companion;
			// The same positional pairing applies: circle, squircle and rounded_square name the
			// MaskShape constants in their declared order.
			return EnumsKt.createMarkedEnumSerializer("dralalio.launcher.icon.icon_pack.nld_icon_pack.AdaptiveAnyconsShapeOverride", MaskShape.values(),
				new String[] {"circle","squircle","rounded_square"},
				new Annotation[][] {null, null, null});
		
		case 14:
			{
				SerialDescriptor[] typeParameterDescriptors = new SerialDescriptor[0];
				// Enforces the library rule that serial names must not be blank, throwing
				// IllegalArgumentException before anything is built.
				if (StringsKt.isBlank("kotlinx.datetime.TimeBased")) {
					throw new IllegalArgumentException("Blank serial names are prohibited");
				}

				ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("kotlinx.datetime.TimeBased");
				// Adds one element, nanoseconds, described as a Long, with no annotations and not
				// marked optional.
				builder.element("nanoseconds", LongSerializer.INSTANCE.getDescriptor(), CollectionsKt.emptyList(), false);

				// The element count is read from the builder, which is 1 here, and the empty
				// type-parameter array becomes an empty list.
				return new SerialDescriptorImpl("kotlinx.datetime.TimeBased", StructureKind.CLASS.INSTANCE, builder.getElementNames$kotlinx_serialization_core().size(),	ArraysKt.toList(typeParameterDescriptors), builder);
			}

		case 15:
			NotificationListener listener = NotificationListenerHolder.getInstance();
			// Yields false when there is no listener instance or its connection is null, and true
			// otherwise.
			return (listener != null ? listener.connection : noConnection) == null ? false : flag;
	
		case 16:
			return Boolean.TRUE;

		case 17:
			{
				UsageReport.Companion usageCompanion = UsageReport.Companion;
				return new UsageFieldSerializer(1);
			}

		case 18:
			{
				UsageReport.Companion usageCompanion = UsageReport.Companion;
				// Cases 18 to 22 each wrap one UsageReport element serializer in a list
				// serializer.
				return new ArrayListSerializer(UsageReport.FeedEntry.$serializer.INSTANCE);
			}

		case 19:
			{
				UsageReport.Companion usageCompanion = UsageReport.Companion;
				return new ArrayListSerializer(UsageReport.Launch.$serializer.INSTANCE);
			}

		case 20:
			{
				UsageReport.Companion usageCompanion = UsageReport.Companion;
				return new ArrayListSerializer(UsageReport.Notification.$serializer.INSTANCE);
			}

		case 21:
			{
				UsageReport.Companion usageCompanion = UsageReport.Companion;
				return new ArrayListSerializer(UsageReport.Activity.$serializer.INSTANCE);
			}

		case 22:
			{
				UsageReport.Companion usageCompanion = UsageReport.Companion;
				return new ArrayListSerializer(UsageReport.SurveyResponse.$serializer.INSTANCE);
			}

		case 23:
			{
				// register fills the scope before DialogMessages.build reads it, and the built
				// result is wrapped in a ResultHolder.
				CollectorScope scope = new CollectorScope(new ItemCollector(1));
				FlowBuilders.register(scope,
					new Invokable[] {
						new IndexedAction(29)
					}, new PatternOperation(0));

				return new ResultHolder(DialogMessages.build(scope));
			}

		case 24:
			{
				// Entries are added in order, with the mapped primary entry first, and
				// collector.items reaches EntryGroup in that same order.
				ItemCollector collector = new ItemCollector(1);

				collector.add(
					new MappedEntry(
						new ValueEntry(
							new PrimarySource())));

				collector.add(
					new ValueEntry(
						new SecondarySource()));

				return new ResultHolder(new EntryGroup(collector.items));
			}

		case 25:
			{
				CollectorScope scope = new CollectorScope(new ItemCollector(1));
				// Same flow as case 23, but IndexedAction 27 is in the array and IndexedAction 28
				// is the last argument in place of a PatternOperation.
				FlowBuilders.register(scope,
					new Invokable[] {
						new IndexedAction(27)
					}, new IndexedAction(28));

				return new ResultHolder(DialogMessages.build(scope));
			}

		case 26:
			// Cases 26 to 28 each start from a new builder, apply case-insensitive parsing, then
			// add one offset step. That offset step is the only difference between them.
			return PlatformHelper.buildFormatter(PlatformHelper.withOffsetId(PlatformHelper.withCaseInsensitiveParsing(PlatformHelper.newFormatterBuilder())));

		case 27:
			return PlatformHelper.buildFormatter(PlatformHelper.withIsoOffsetSeconds(PlatformHelper.withCaseInsensitiveParsing(PlatformHelper.newFormatterBuilder())));


		case 28:
			return PlatformHelper.buildFormatter(PlatformHelper.withOffsetHhmm(PlatformHelper.withCaseInsensitiveParsing(PlatformHelper.newFormatterBuilder())));

		default:
			{
				FileSystem fileSystem = FileSystem.SYSTEM;
				// On Android the temporary directory is the app's cache folder.
				Path directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
				// This 10 MiB fallback is kept if any of the volume queries below throws.
				long maxSize = 10485760L;
				try {
					File file = directory.toFile();
					// mkdir makes sure the path exists so StatFs has a real directory to query.
					// Its result is ignored, since a directory that already exists works just as
					// well.
					file.mkdir();
					String absolutePath = file.getAbsolutePath();
					StatFs stats = new StatFs(absolutePath);
					// Volume size is block size times block count. For example, a 64 GiB volume
					// gives about 1.28 GiB at 2%, which is clamped to 250 MiB, while a 200 MiB
					// volume gives 4 MiB, which is raised to 10 MiB.
					long blockCount = stats.getBlockCountLong();
					// 2% of the volume, kept between 10 MiB and 250 MiB.
					maxSize = RangesKt.coerceIn((long) (0.02 * (stats.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
				} catch (Exception e) {
					// Keep the minimum size when the volume can't be queried.
				}
				// The builder takes the computed size, the system file system and the cache
				// directory, then creates the disk cache.
				return new DiskCache.Builder().maxSizeBytes(maxSize).fileSystem(fileSystem).directory(directory).build();
			}
		}
	}
}

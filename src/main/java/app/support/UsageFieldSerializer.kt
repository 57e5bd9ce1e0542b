package app.support

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** The serializer of a usage report's field [kind]; no line shows its type, so it is a string. */
class UsageFieldSerializer(val kind: Int) : KSerializer<String> by String.serializer()

/*
 * Converts the Config remote settings object to and from any kotlinx.serialization format by hand,
 * as a KSerializer object whose descriptor lists 91 named, typed elements. The init block builds
 * that descriptor by pairing each element name, in index order, with the next descriptor from
 * childSerializers. serialize opens a structure and hands the encoder to Config.write$Self.
 * deserialize reads the elements either sequentially or by index into typed locals, records which
 * indices arrived in three Int bit masks, and passes masks and values to the Config constructor.
 * The index, type and position of each element must agree across childSerializers, the init block,
 * both decode branches and the constructor call.
 */
package co.cyranex.cyranex.services.remoteConfig

import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverSettings.InAppPurchaseRevolverSettings
import co.cyranex.cyranex.features.lightning.lightningModal.domain.LightningNonPremiumModalData
import co.cyranex.cyranex.features.settings.domain.SettingsBanner
import co.cyranex.cyranex.infra.mainNavigation.domain.TabSettingsItem
import co.cyranex.cyranex.services.purchases.domain.CyranexSubscriptionIdentifier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Serializer for Config: every field is read and written by its element index,
// and the seen bit masks record which elements were present in the input.
public object ConfigSerializer : KSerializer<Config> {
  /**
   * Assigned once in the init block below rather than at declaration. Because it is an object
   * property, it is set before serialize or deserialize can run, and both read it into a local
   * serialDesc so every element call uses the same descriptor.
   */
  override val descriptor: SerialDescriptor

  /**
   * Serializers in element-index order, 91 entries: index 0 is the first Long, index 33 is the
   * only Int, and index 90 is the final Long. The init block consumes their descriptors one by one
   * through an iterator, so inserting, removing or reordering an entry shifts every later element
   * onto the wrong type unless the addElement list and both decode branches change in step.
   * Nullable entries such as SettingsBanner at index 25 accept an explicit null in the input.
   */
  fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Long.serializer(), Long.serializer(), Long.serializer(), Long.serializer(),
    Long.serializer(), Long.serializer(), Long.serializer(), Long.serializer(),
    Boolean.serializer(),
    String.serializer(),
    Long.serializer(), Long.serializer(),
    String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(),
    String.serializer(), String.serializer(), String.serializer(), String.serializer(),
    Long.serializer(),
    Boolean.serializer(),
    Long.serializer(),
    ListSerializer(String.serializer()),
    SettingsBanner.serializer().nullable,
    Long.serializer(),
    Boolean.serializer(), Boolean.serializer(), Boolean.serializer(),
    Long.serializer(), Long.serializer(), Long.serializer(),
    Int.serializer(),
    ListSerializer(CyranexSubscriptionIdentifier.serializer()),
    ListSerializer(TabSettingsItem.serializer()).nullable,
    LightningNonPremiumModalData.serializer().nullable,
    InAppPurchaseRevolverSettings.serializer().nullable,
    String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(),
    String.serializer(), String.serializer(), String.serializer(), String.serializer(),
    Long.serializer(), Long.serializer(),
    String.serializer(), String.serializer(), String.serializer(),
    Long.serializer(),
    String.serializer(), String.serializer(), String.serializer(),
    ListSerializer(String.serializer()),
    Boolean.serializer(),
    String.serializer(),
    Long.serializer(),
    String.serializer(), String.serializer(),
    Long.serializer(),
    String.serializer(), String.serializer(),
    Double.serializer(),
    Boolean.serializer(), Boolean.serializer(), Boolean.serializer(),
    String.serializer(), String.serializer(), String.serializer(), String.serializer(),
    Double.serializer(), Double.serializer(),
    Boolean.serializer(), Boolean.serializer(), Boolean.serializer(),
    String.serializer(),
    Long.serializer(), Long.serializer(), Long.serializer(), Long.serializer(),
    Long.serializer(), Long.serializer(), Long.serializer(),
    Double.serializer(), Double.serializer(),
    Boolean.serializer(), Boolean.serializer(),
    Long.serializer()
  )

  /**
   * Writing is delegated to Config's own write$Self, which receives the composite encoder after
   * beginStructure has opened the structure for this descriptor; the order and content of the
   * written elements are decided there, not here.
   */
  override fun serialize(encoder: Encoder, `value`: Config) {
    // Read once so that beginStructure, write$Self and endStructure all receive the identical
    // descriptor.
    val serialDesc = descriptor
    val output: CompositeEncoder = encoder.beginStructure(serialDesc)
    // Runs strictly between beginStructure and endStructure, so every element it writes lands
    // inside the Config structure.
    Config.`write$Self`(value, output, serialDesc)
    // Closes the structure opened above; a JSON encoder, for example, writes the closing brace of
    // the Config object here.
    output.endStructure(serialDesc)
  }

  /**
   * Collects each element into its own typed local, then builds Config in one constructor call
   * after every element that will arrive has been read. Locals start at 0, 0.0, false or null; an
   * element that never arrives keeps that placeholder, and its absence shows only as a clear bit
   * in the matching mask.
   */
  override fun deserialize(decoder: Decoder): Config {
    val serialDesc = descriptor
    // Opens the Config structure; every element read below goes through this CompositeDecoder, and
    // the structure is closed by the endStructure call after the reads.
    val input: CompositeDecoder = decoder.beginStructure(serialDesc)
    // Three 32-bit masks cover 91 indices: bitMask0 holds indices 0 to 31, bitMask1 holds 32 to 63
    // and bitMask2 holds 64 to 90, with index i at bit i mod 32. For index 40 that is bit 8 of
    // bitMask1, the 0x100 set in case 40.
    var bitMask0 = 0
    var bitMask1 = 0
    var bitMask2 = 0
    // The number in each localN name equals its descriptor index, which keeps the when branches,
    // the sequential reads and the constructor arguments lined up by position.
    var local0: Long = 0L
    var local1: Long = 0L
    var local2: Long = 0L
    var local3: Long = 0L
    var local4: Long = 0L
    var local5: Long = 0L
    var local6: Long = 0L
    var local7: Long = 0L
    var local8: Boolean = false
    // Reference-typed locals start as null because no value exists until the decoder supplies one;
    // null therefore reaches the Config constructor for any such element that was absent from the
    // input.
    var local9: String? = null
    var local10: Long = 0L
    var local11: Long = 0L
    var local12: String? = null
    var local13: String? = null
    var local14: String? = null
    var local15: String? = null
    var local16: String? = null
    var local17: String? = null
    var local18: String? = null
    var local19: String? = null
    var local20: String? = null
    var local21: Long = 0L
    var local22: Boolean = false
    var local23: Long = 0L
    var local24: List<String>? = null
    var local25: SettingsBanner? = null
    var local26: Long = 0L
    var local27: Boolean = false
    var local28: Boolean = false
    var local29: Boolean = false
    var local30: Long = 0L
    var local31: Long = 0L
    var local32: Long = 0L
    var local33: Int = 0
    var local34: List<CyranexSubscriptionIdentifier>? = null
    var local35: List<TabSettingsItem>? = null
    var local36: LightningNonPremiumModalData? = null
    var local37: InAppPurchaseRevolverSettings? = null
    var local38: String? = null
    var local39: String? = null
    var local40: String? = null
    var local41: String? = null
    var local42: String? = null
    var local43: String? = null
    var local44: String? = null
    var local45: String? = null
    var local46: String? = null
    var local47: Long = 0L
    var local48: Long = 0L
    var local49: String? = null
    var local50: String? = null
    var local51: String? = null
    var local52: Long = 0L
    var local53: String? = null
    var local54: String? = null
    var local55: String? = null
    var local56: List<String>? = null
    var local57: Boolean = false
    var local58: String? = null
    var local59: Long = 0L
    var local60: String? = null
    var local61: String? = null
    var local62: Long = 0L
    var local63: String? = null
    var local64: String? = null
    var local65: Double = 0.0
    var local66: Boolean = false
    var local67: Boolean = false
    var local68: Boolean = false
    var local69: String? = null
    var local70: String? = null
    var local71: String? = null
    var local72: String? = null
    var local73: Double = 0.0
    var local74: Double = 0.0
    var local75: Boolean = false
    var local76: Boolean = false
    var local77: Boolean = false
    var local78: String? = null
    var local79: Long = 0L
    var local80: Long = 0L
    var local81: Long = 0L
    var local82: Long = 0L
    var local83: Long = 0L
    var local84: Long = 0L
    var local85: Long = 0L
    var local86: Double = 0.0
    var local87: Double = 0.0
    var local88: Boolean = false
    var local89: Boolean = false
    var local90: Long = 0L
    // decodeSequentially returns true only when the format guarantees every element in descriptor
    // order with none missing, so this branch reads indices 0 to 90 straight through without
    // asking for an index. Formats that return false, JSON among them, take the loop in the else
    // branch.
    if (input.decodeSequentially()) {
      local0 = input.decodeLongElement(serialDesc, 0)
      local1 = input.decodeLongElement(serialDesc, 1)
      local2 = input.decodeLongElement(serialDesc, 2)
      local3 = input.decodeLongElement(serialDesc, 3)
      local4 = input.decodeLongElement(serialDesc, 4)
      local5 = input.decodeLongElement(serialDesc, 5)
      local6 = input.decodeLongElement(serialDesc, 6)
      local7 = input.decodeLongElement(serialDesc, 7)
      local8 = input.decodeBooleanElement(serialDesc, 8)
      local9 = input.decodeStringElement(serialDesc, 9)
      local10 = input.decodeLongElement(serialDesc, 10)
      local11 = input.decodeLongElement(serialDesc, 11)
      local12 = input.decodeStringElement(serialDesc, 12)
      local13 = input.decodeStringElement(serialDesc, 13)
      local14 = input.decodeStringElement(serialDesc, 14)
      local15 = input.decodeStringElement(serialDesc, 15)
      local16 = input.decodeStringElement(serialDesc, 16)
      local17 = input.decodeStringElement(serialDesc, 17)
      local18 = input.decodeStringElement(serialDesc, 18)
      local19 = input.decodeStringElement(serialDesc, 19)
      local20 = input.decodeStringElement(serialDesc, 20)
      local21 = input.decodeLongElement(serialDesc, 21)
      local22 = input.decodeBooleanElement(serialDesc, 22)
      local23 = input.decodeLongElement(serialDesc, 23)
      // In the sequential branch each index is read exactly once, so no earlier value exists and
      // previousValue is null for every collection and object element.
      local24 = input.decodeSerializableElement(serialDesc, 24, ListSerializer(String.serializer()), null)
      // decodeNullableSerializableElement lets the input carry an explicit null instead of a
      // SettingsBanner object; the same nullable call is used for indices 35, 36 and 37.
      local25 = input.decodeNullableSerializableElement(serialDesc, 25, SettingsBanner.serializer(), null)
      local26 = input.decodeLongElement(serialDesc, 26)
      local27 = input.decodeBooleanElement(serialDesc, 27)
      local28 = input.decodeBooleanElement(serialDesc, 28)
      local29 = input.decodeBooleanElement(serialDesc, 29)
      local30 = input.decodeLongElement(serialDesc, 30)
      local31 = input.decodeLongElement(serialDesc, 31)
      local32 = input.decodeLongElement(serialDesc, 32)
      local33 = input.decodeIntElement(serialDesc, 33)
      local34 = input.decodeSerializableElement(serialDesc, 34,
          ListSerializer(CyranexSubscriptionIdentifier.serializer()), null)
      local35 = input.decodeNullableSerializableElement(serialDesc, 35, ListSerializer(TabSettingsItem.serializer()),
          null)
      local36 = input.decodeNullableSerializableElement(serialDesc, 36, LightningNonPremiumModalData.serializer(),
          null)
      local37 = input.decodeNullableSerializableElement(serialDesc, 37, InAppPurchaseRevolverSettings.serializer(),
          null)
      local38 = input.decodeStringElement(serialDesc, 38)
      local39 = input.decodeStringElement(serialDesc, 39)
      local40 = input.decodeStringElement(serialDesc, 40)
      local41 = input.decodeStringElement(serialDesc, 41)
      local42 = input.decodeStringElement(serialDesc, 42)
      local43 = input.decodeStringElement(serialDesc, 43)
      local44 = input.decodeStringElement(serialDesc, 44)
      local45 = input.decodeStringElement(serialDesc, 45)
      local46 = input.decodeStringElement(serialDesc, 46)
      local47 = input.decodeLongElement(serialDesc, 47)
      local48 = input.decodeLongElement(serialDesc, 48)
      local49 = input.decodeStringElement(serialDesc, 49)
      local50 = input.decodeStringElement(serialDesc, 50)
      local51 = input.decodeStringElement(serialDesc, 51)
      local52 = input.decodeLongElement(serialDesc, 52)
      local53 = input.decodeStringElement(serialDesc, 53)
      local54 = input.decodeStringElement(serialDesc, 54)
      local55 = input.decodeStringElement(serialDesc, 55)
      local56 = input.decodeSerializableElement(serialDesc, 56, ListSerializer(String.serializer()), null)
      local57 = input.decodeBooleanElement(serialDesc, 57)
      local58 = input.decodeStringElement(serialDesc, 58)
      local59 = input.decodeLongElement(serialDesc, 59)
      local60 = input.decodeStringElement(serialDesc, 60)
      local61 = input.decodeStringElement(serialDesc, 61)
      local62 = input.decodeLongElement(serialDesc, 62)
      local63 = input.decodeStringElement(serialDesc, 63)
      local64 = input.decodeStringElement(serialDesc, 64)
      local65 = input.decodeDoubleElement(serialDesc, 65)
      local66 = input.decodeBooleanElement(serialDesc, 66)
      local67 = input.decodeBooleanElement(serialDesc, 67)
      local68 = input.decodeBooleanElement(serialDesc, 68)
      local69 = input.decodeStringElement(serialDesc, 69)
      local70 = input.decodeStringElement(serialDesc, 70)
      local71 = input.decodeStringElement(serialDesc, 71)
      local72 = input.decodeStringElement(serialDesc, 72)
      local73 = input.decodeDoubleElement(serialDesc, 73)
      local74 = input.decodeDoubleElement(serialDesc, 74)
      local75 = input.decodeBooleanElement(serialDesc, 75)
      local76 = input.decodeBooleanElement(serialDesc, 76)
      local77 = input.decodeBooleanElement(serialDesc, 77)
      local78 = input.decodeStringElement(serialDesc, 78)
      local79 = input.decodeLongElement(serialDesc, 79)
      local80 = input.decodeLongElement(serialDesc, 80)
      local81 = input.decodeLongElement(serialDesc, 81)
      local82 = input.decodeLongElement(serialDesc, 82)
      local83 = input.decodeLongElement(serialDesc, 83)
      local84 = input.decodeLongElement(serialDesc, 84)
      local85 = input.decodeLongElement(serialDesc, 85)
      local86 = input.decodeDoubleElement(serialDesc, 86)
      local87 = input.decodeDoubleElement(serialDesc, 87)
      local88 = input.decodeBooleanElement(serialDesc, 88)
      local89 = input.decodeBooleanElement(serialDesc, 89)
      local90 = input.decodeLongElement(serialDesc, 90)
      // Every element was read, so every bit is marked seen: 0xFFFFFFFF.toInt() is -1, with all 32
      // bits set, covering indices 0 to 31 here and 32 to 63 in the next line.
      bitMask0 = 0xFFFFFFFF.toInt()
      bitMask1 = 0xFFFFFFFF.toInt()
      // Only 27 indices, 64 to 90, live in bitMask2, so its value is 2^27 - 1 = 0x7FFFFFF rather
      // than all ones; the top five bits stay clear because no element maps to them.
      bitMask2 = 0x7FFFFFF
    } else {
      // Loop flag that stays 1 until decodeElementIndex reports the end of the structure with -1;
      // the loop then exits and the decoder is closed below.
      var readElements = 1
      while (readElements != 0) {
        // Here the format decides which element comes next, so elements may arrive in any order,
        // some may be missing and, depending on the format, an index may repeat; a repeated
        // primitive overwrites its local and sets the same bit again. Any index other than -1 and
        // 0 to 90, including the library's unknown-name code, reaches the else branch and throws
        // SerializationException.
        val index = input.decodeElementIndex(serialDesc)
        when (index) {
          -1 -> readElements = 0
          // Each branch reads its element with the decode call for that index's type, then ORs in
          // the bit for that index, so a branch and its bit constant must change together.
          0 -> {
            local0 = input.decodeLongElement(serialDesc, 0)
            // 0x1 is bit 0 of bitMask0, the flag for index 0; each following case doubles the
            // constant, so case 1 sets 0x2 and case 2 sets 0x4, up to index 31.
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            local1 = input.decodeLongElement(serialDesc, 1)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            local2 = input.decodeLongElement(serialDesc, 2)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            local3 = input.decodeLongElement(serialDesc, 3)
            bitMask0 = bitMask0 or 0x8
          }
          4 -> {
            local4 = input.decodeLongElement(serialDesc, 4)
            bitMask0 = bitMask0 or 0x10
          }
          5 -> {
            local5 = input.decodeLongElement(serialDesc, 5)
            bitMask0 = bitMask0 or 0x20
          }
          6 -> {
            local6 = input.decodeLongElement(serialDesc, 6)
            bitMask0 = bitMask0 or 0x40
          }
          7 -> {
            local7 = input.decodeLongElement(serialDesc, 7)
            bitMask0 = bitMask0 or 0x80
          }
          8 -> {
            local8 = input.decodeBooleanElement(serialDesc, 8)
            bitMask0 = bitMask0 or 0x100
          }
          9 -> {
            local9 = input.decodeStringElement(serialDesc, 9)
            bitMask0 = bitMask0 or 0x200
          }
          10 -> {
            local10 = input.decodeLongElement(serialDesc, 10)
            bitMask0 = bitMask0 or 0x400
          }
          11 -> {
            local11 = input.decodeLongElement(serialDesc, 11)
            bitMask0 = bitMask0 or 0x800
          }
          12 -> {
            local12 = input.decodeStringElement(serialDesc, 12)
            bitMask0 = bitMask0 or 0x1000
          }
          13 -> {
            local13 = input.decodeStringElement(serialDesc, 13)
            bitMask0 = bitMask0 or 0x2000
          }
          14 -> {
            local14 = input.decodeStringElement(serialDesc, 14)
            bitMask0 = bitMask0 or 0x4000
          }
          15 -> {
            local15 = input.decodeStringElement(serialDesc, 15)
            bitMask0 = bitMask0 or 0x8000
          }
          16 -> {
            local16 = input.decodeStringElement(serialDesc, 16)
            bitMask0 = bitMask0 or 0x10000
          }
          17 -> {
            local17 = input.decodeStringElement(serialDesc, 17)
            bitMask0 = bitMask0 or 0x20000
          }
          18 -> {
            local18 = input.decodeStringElement(serialDesc, 18)
            bitMask0 = bitMask0 or 0x40000
          }
          19 -> {
            local19 = input.decodeStringElement(serialDesc, 19)
            bitMask0 = bitMask0 or 0x80000
          }
          20 -> {
            local20 = input.decodeStringElement(serialDesc, 20)
            bitMask0 = bitMask0 or 0x100000
          }
          21 -> {
            local21 = input.decodeLongElement(serialDesc, 21)
            bitMask0 = bitMask0 or 0x200000
          }
          22 -> {
            local22 = input.decodeBooleanElement(serialDesc, 22)
            bitMask0 = bitMask0 or 0x400000
          }
          23 -> {
            local23 = input.decodeLongElement(serialDesc, 23)
            bitMask0 = bitMask0 or 0x800000
          }
          24 -> {
            // Passes the list already decoded for index 24, or null on its first appearance, as
            // previousValue. If the same index shows up again, whether the earlier list is merged
            // or replaced depends on the format.
            local24 = input.decodeSerializableElement(serialDesc, 24, ListSerializer(String.serializer()), local24)
            bitMask0 = bitMask0 or 0x1000000
          }
          25 -> {
            local25 = input.decodeNullableSerializableElement(serialDesc, 25, SettingsBanner.serializer(), local25)
            bitMask0 = bitMask0 or 0x2000000
          }
          26 -> {
            local26 = input.decodeLongElement(serialDesc, 26)
            bitMask0 = bitMask0 or 0x4000000
          }
          27 -> {
            local27 = input.decodeBooleanElement(serialDesc, 27)
            bitMask0 = bitMask0 or 0x8000000
          }
          28 -> {
            local28 = input.decodeBooleanElement(serialDesc, 28)
            bitMask0 = bitMask0 or 0x10000000
          }
          29 -> {
            local29 = input.decodeBooleanElement(serialDesc, 29)
            bitMask0 = bitMask0 or 0x20000000
          }
          30 -> {
            local30 = input.decodeLongElement(serialDesc, 30)
            bitMask0 = bitMask0 or 0x40000000
          }
          31 -> {
            local31 = input.decodeLongElement(serialDesc, 31)
            // 0x80000000 does not fit in an Int, so the literal is a Long; toInt() turns it into
            // Int.MIN_VALUE, whose only set bit is bit 31, the flag for index 31.
            bitMask0 = bitMask0 or 0x80000000.toInt()
          }
          // Index 32 starts bitMask1 at bit 0, so from here on each index i sets bit i - 32: index
          // 33 sets 0x2, and index 63 sets bit 31 through the same toInt() conversion used for
          // index 31.
          32 -> {
            local32 = input.decodeLongElement(serialDesc, 32)
            bitMask1 = bitMask1 or 0x1
          }
          33 -> {
            local33 = input.decodeIntElement(serialDesc, 33)
            bitMask1 = bitMask1 or 0x2
          }
          34 -> {
            local34 = input.decodeSerializableElement(serialDesc, 34,
                ListSerializer(CyranexSubscriptionIdentifier.serializer()), local34)
            bitMask1 = bitMask1 or 0x4
          }
          35 -> {
            local35 = input.decodeNullableSerializableElement(serialDesc, 35,
                ListSerializer(TabSettingsItem.serializer()), local35)
            bitMask1 = bitMask1 or 0x8
          }
          36 -> {
            local36 = input.decodeNullableSerializableElement(serialDesc, 36,
                LightningNonPremiumModalData.serializer(), local36)
            bitMask1 = bitMask1 or 0x10
          }
          37 -> {
            local37 = input.decodeNullableSerializableElement(serialDesc, 37,
                InAppPurchaseRevolverSettings.serializer(), local37)
            bitMask1 = bitMask1 or 0x20
          }
          38 -> {
            local38 = input.decodeStringElement(serialDesc, 38)
            bitMask1 = bitMask1 or 0x40
          }
          39 -> {
            local39 = input.decodeStringElement(serialDesc, 39)
            bitMask1 = bitMask1 or 0x80
          }
          40 -> {
            local40 = input.decodeStringElement(serialDesc, 40)
            bitMask1 = bitMask1 or 0x100
          }
          41 -> {
            local41 = input.decodeStringElement(serialDesc, 41)
            bitMask1 = bitMask1 or 0x200
          }
          42 -> {
            local42 = input.decodeStringElement(serialDesc, 42)
            bitMask1 = bitMask1 or 0x400
          }
          43 -> {
            local43 = input.decodeStringElement(serialDesc, 43)
            bitMask1 = bitMask1 or 0x800
          }
          44 -> {
            local44 = input.decodeStringElement(serialDesc, 44)
            bitMask1 = bitMask1 or 0x1000
          }
          45 -> {
            local45 = input.decodeStringElement(serialDesc, 45)
            bitMask1 = bitMask1 or 0x2000
          }
          46 -> {
            local46 = input.decodeStringElement(serialDesc, 46)
            bitMask1 = bitMask1 or 0x4000
          }
          47 -> {
            local47 = input.decodeLongElement(serialDesc, 47)
            bitMask1 = bitMask1 or 0x8000
          }
          48 -> {
            local48 = input.decodeLongElement(serialDesc, 48)
            bitMask1 = bitMask1 or 0x10000
          }
          49 -> {
            local49 = input.decodeStringElement(serialDesc, 49)
            bitMask1 = bitMask1 or 0x20000
          }
          50 -> {
            local50 = input.decodeStringElement(serialDesc, 50)
            bitMask1 = bitMask1 or 0x40000
          }
          51 -> {
            local51 = input.decodeStringElement(serialDesc, 51)
            bitMask1 = bitMask1 or 0x80000
          }
          52 -> {
            local52 = input.decodeLongElement(serialDesc, 52)
            bitMask1 = bitMask1 or 0x100000
          }
          53 -> {
            local53 = input.decodeStringElement(serialDesc, 53)
            bitMask1 = bitMask1 or 0x200000
          }
          54 -> {
            local54 = input.decodeStringElement(serialDesc, 54)
            bitMask1 = bitMask1 or 0x400000
          }
          55 -> {
            local55 = input.decodeStringElement(serialDesc, 55)
            bitMask1 = bitMask1 or 0x800000
          }
          56 -> {
            local56 = input.decodeSerializableElement(serialDesc, 56, ListSerializer(String.serializer()), local56)
            bitMask1 = bitMask1 or 0x1000000
          }
          57 -> {
            local57 = input.decodeBooleanElement(serialDesc, 57)
            bitMask1 = bitMask1 or 0x2000000
          }
          58 -> {
            local58 = input.decodeStringElement(serialDesc, 58)
            bitMask1 = bitMask1 or 0x4000000
          }
          59 -> {
            local59 = input.decodeLongElement(serialDesc, 59)
            bitMask1 = bitMask1 or 0x8000000
          }
          60 -> {
            local60 = input.decodeStringElement(serialDesc, 60)
            bitMask1 = bitMask1 or 0x10000000
          }
          61 -> {
            local61 = input.decodeStringElement(serialDesc, 61)
            bitMask1 = bitMask1 or 0x20000000
          }
          62 -> {
            local62 = input.decodeLongElement(serialDesc, 62)
            bitMask1 = bitMask1 or 0x40000000
          }
          63 -> {
            local63 = input.decodeStringElement(serialDesc, 63)
            bitMask1 = bitMask1 or 0x80000000.toInt()
          }
          // Index 64 starts bitMask2 at bit 0; later indices set bit i - 64, ending with index 90
          // at bit 26.
          64 -> {
            local64 = input.decodeStringElement(serialDesc, 64)
            bitMask2 = bitMask2 or 0x1
          }
          65 -> {
            local65 = input.decodeDoubleElement(serialDesc, 65)
            bitMask2 = bitMask2 or 0x2
          }
          66 -> {
            local66 = input.decodeBooleanElement(serialDesc, 66)
            bitMask2 = bitMask2 or 0x4
          }
          67 -> {
            local67 = input.decodeBooleanElement(serialDesc, 67)
            bitMask2 = bitMask2 or 0x8
          }
          68 -> {
            local68 = input.decodeBooleanElement(serialDesc, 68)
            bitMask2 = bitMask2 or 0x10
          }
          69 -> {
            local69 = input.decodeStringElement(serialDesc, 69)
            bitMask2 = bitMask2 or 0x20
          }
          70 -> {
            local70 = input.decodeStringElement(serialDesc, 70)
            bitMask2 = bitMask2 or 0x40
          }
          71 -> {
            local71 = input.decodeStringElement(serialDesc, 71)
            bitMask2 = bitMask2 or 0x80
          }
          72 -> {
            local72 = input.decodeStringElement(serialDesc, 72)
            bitMask2 = bitMask2 or 0x100
          }
          73 -> {
            local73 = input.decodeDoubleElement(serialDesc, 73)
            bitMask2 = bitMask2 or 0x200
          }
          74 -> {
            local74 = input.decodeDoubleElement(serialDesc, 74)
            bitMask2 = bitMask2 or 0x400
          }
          75 -> {
            local75 = input.decodeBooleanElement(serialDesc, 75)
            bitMask2 = bitMask2 or 0x800
          }
          76 -> {
            local76 = input.decodeBooleanElement(serialDesc, 76)
            bitMask2 = bitMask2 or 0x1000
          }
          77 -> {
            local77 = input.decodeBooleanElement(serialDesc, 77)
            bitMask2 = bitMask2 or 0x2000
          }
          78 -> {
            local78 = input.decodeStringElement(serialDesc, 78)
            bitMask2 = bitMask2 or 0x4000
          }
          79 -> {
            local79 = input.decodeLongElement(serialDesc, 79)
            bitMask2 = bitMask2 or 0x8000
          }
          80 -> {
            local80 = input.decodeLongElement(serialDesc, 80)
            bitMask2 = bitMask2 or 0x10000
          }
          81 -> {
            local81 = input.decodeLongElement(serialDesc, 81)
            bitMask2 = bitMask2 or 0x20000
          }
          82 -> {
            local82 = input.decodeLongElement(serialDesc, 82)
            bitMask2 = bitMask2 or 0x40000
          }
          83 -> {
            local83 = input.decodeLongElement(serialDesc, 83)
            bitMask2 = bitMask2 or 0x80000
          }
          84 -> {
            local84 = input.decodeLongElement(serialDesc, 84)
            bitMask2 = bitMask2 or 0x100000
          }
          85 -> {
            local85 = input.decodeLongElement(serialDesc, 85)
            bitMask2 = bitMask2 or 0x200000
          }
          86 -> {
            local86 = input.decodeDoubleElement(serialDesc, 86)
            bitMask2 = bitMask2 or 0x400000
          }
          87 -> {
            local87 = input.decodeDoubleElement(serialDesc, 87)
            bitMask2 = bitMask2 or 0x800000
          }
          88 -> {
            local88 = input.decodeBooleanElement(serialDesc, 88)
            bitMask2 = bitMask2 or 0x1000000
          }
          89 -> {
            local89 = input.decodeBooleanElement(serialDesc, 89)
            bitMask2 = bitMask2 or 0x2000000
          }
          // Index 90 is the last element. Its flag 0x4000000 is 2^26, the highest bit included in
          // the 0x7FFFFFF value of the sequential branch, so both branches produce the same mask
          // when every element is present.
          90 -> {
            local90 = input.decodeLongElement(serialDesc, 90)
            bitMask2 = bitMask2 or 0x4000000
          }
          else -> throw SerializationException("An unknown field for index $index")
        }
      }
    }
    // Runs after the sequential reads or after the loop sees -1, so the decoder can finish the
    // structure; an exception thrown during the reads leaves this call unreached.
    input.endStructure(serialDesc)
    // Arguments follow the constructor's parameter order: the three masks first, then local0 to
    // local90 in index order, then a trailing null. The masks travel alongside the placeholder
    // values, so the constructor gets both what was read and which indices were actually present.
    return Config(
      bitMask0, bitMask1, bitMask2,
      local0, local1, local2, local3, local4, local5, local6, local7, local8, local9,
      local10, local11, local12, local13, local14, local15, local16, local17, local18, local19,
      local20, local21, local22, local23, local24, local25, local26, local27, local28, local29,
      local30, local31, local32, local33, local34, local35, local36, local37, local38, local39,
      local40, local41, local42, local43, local44, local45, local46, local47, local48, local49,
      local50, local51, local52, local53, local54, local55, local56, local57, local58, local59,
      local60, local61, local62, local63, local64, local65, local66, local67, local68, local69,
      local70, local71, local72, local73, local74, local75, local76, local77, local78, local79,
      local80, local81, local82, local83, local84, local85, local86, local87, local88, local89,
      local90,
      null
    )
  }

  /**
   * Runs when the object is initialized, before serialize or deserialize can be called, and
   * assigns the descriptor declared above.
   */
  init {
    // The serial name is the fully qualified Config class name; formats that record type names,
    // such as polymorphic encodings, use this string.
    descriptor = buildClassSerialDescriptor("co.cyranex.cyranex.services.remoteConfig.Config") {
    // result is the builder receiver, so each addElement call below adds an element to this
    // descriptor.
    val result = this
    // Each element takes the descriptor of its entry in childSerializers, in the same order.
    val childDescriptors = childSerializers().map { it.descriptor }.iterator()
    // Each call takes the next descriptor from childDescriptors, so the nth call gets the
    // descriptor of childSerializers()[n]. Once the entries run out, a further call makes next()
    // throw NoSuchElementException, while any entries left over go unused without an error.
    fun ClassSerialDescriptorBuilder.addElement(name: String, isOptional: Boolean) =
      element(name, childDescriptors.next(), isOptional = isOptional)
    // Index 0. The second argument is isOptional: true marks elements the format may leave out of
    // the input, here and at indices 10, 21, 23, 25, 27, 36, 37, 51, 58, 60 to 64 and 78; false
    // declares an element required.
    result.addElement("updatedTime", true)
    result.addElement("weatherBackendErrorAlertsWindowMs", false)
    result.addElement("settingsPremiumBannerRefreshInMs", false)
    result.addElement("minimumPremiumBannerShowIntervalMs", false)
    result.addElement("minimumAppReviewShowIntervalMs", false)
    result.addElement("appReviewDelayMinimumAppLaunchIntervalMs", false)
    result.addElement("minimumPlacessHintToShowIntervalMs", false)
    result.addElement("minimumPlacessHintRefreshIntervalMs", false)
    result.addElement("isDailyWeatherAvailableAsWidget", false)
    // Index 9 pairs with the String entry in childSerializers and is read with decodeStringElement
    // in both branches.
    result.addElement("backendDailyWidgetTemperature", false)
    result.addElement("minimumIntervalMsForShowingWeatherRelatedNotification", true)
    result.addElement("minimumIntervalMsForFetchingSame3HMinutesAgoObservation", false)
    result.addElement("precipitationInTheNextWeek", false)
    result.addElement("precipitationInTwoHours", false)
    result.addElement("precipitationIn3Hours", false)
    result.addElement("precipitationIn12Hours", false)
    result.addElement("precipitationIn24Hours", false)
    result.addElement("precipitationIn5Days", false)
    result.addElement("precipitationIn2Hours", false)
    result.addElement("precipitationIn3To4Hours", false)
    result.addElement("precipitationInThreeToTenDays", false)
    result.addElement("inAppPurchaseCanShowAgainAfterDismissWithNoInteractionInMs", true)
    result.addElement("isInAppPurchaseRevolverEnabled", false)
    result.addElement("inAppPurchaseRevolverIntervalMs", true)
    // Index 24, a List<String>, declared required; if it is absent from input, bit 0x1000000 of
    // bitMask0 stays clear and local24 stays null.
    result.addElement("lightningSupportedCountries", false)
    result.addElement("banner", true)
    result.addElement("forecastSunEventsAnimationDurationInMs", false)
    result.addElement("enableInAppPurchaseAnniversary", true)
    result.addElement("enableInAppPurchaseChristmas", false)
    result.addElement("enableInAppPurchaseBlackFriday", false)
    result.addElement("canShowAgainAfterDismissWhenPremiumPurchaseFailedMs", false)
    result.addElement("bootstrapMaxTimeInBackgroundForSameDataMs", false)
    result.addElement("lightningBootstrapMaxTimeInBackgroundForSameDataMs", false)
    // Index 33, the only Int element, read with decodeIntElement; every other number here is a
    // Long or a Double.
    result.addElement("weatherBootstrapMaxTempForSameData", false)
    // Indices 34 to 37 are the structured elements: a subscription identifier list, a nullable tab
    // list and two nullable objects, each decoded through its own serializer.
    result.addElement("supportedPurchases", false)
    result.addElement("tabBarEnabledItems", false)
    result.addElement("lightningNonPremiumModalData", true)
    result.addElement("inAppPurchaseRevolverSettings", true)
    result.addElement("christmasThemeToolbarMessage_1", false)
    result.addElement("christmasThemeToolbarMessage_2", false)
    result.addElement("christmasThemeToolbarMessage_3", false)
    result.addElement("blackFridayThemeToolbarMessage_1", false)
    result.addElement("blackFridayThemeToolbarMessage_2", false)
    result.addElement("blackFridayThemeToolbarMessage_3", false)
    result.addElement("blackFridayAnniversaryToolbarMessage_1", false)
    result.addElement("blackFridayAnniversaryToolbarMessage_2", false)
    result.addElement("blackFridayAnniversaryToolbarMessage_3", false)
    result.addElement("premiumCampaignRuntimeVersion", false)
    result.addElement("premiumThemesCampaignRuntimeVersion", false)
    result.addElement("babyBumpBannerImageUrl", false)
    result.addElement("babyBumpBannerActionUrl", false)
    result.addElement("babyBumpBannerTitle", true)
    result.addElement("babyBumpBannerButtonFrontPlaceholderRemoteDateEpoch", false)
    result.addElement("placesLimitCampaignScale", false)
    result.addElement("placesLimitCampaignOriginColor", false)
    result.addElement("placesLimitCampaignDestinationColor", false)
    result.addElement("notificationSpecialCampaignNotifications", false)
    result.addElement("christmasThemeDefault", false)
    result.addElement("eSportGoldenLeagueTitle", true)
    result.addElement("eSportGoldenLeagueRemoteFeatureVisibilityStartDateEpoch", false)
    result.addElement("aiInsights_cloudyPartly_description", true)
    result.addElement("aiInsights_storm_description", true)
    result.addElement("aiInsights_temperatureDopamine_timestamp", true)
    result.addElement("aiInsights_temperatureDopamine_description", true)
    result.addElement("aiInsights_rainfall_description", true)
    // Index 65, a Double read with decodeDoubleElement; the other Double elements are 73, 74, 86
    // and 87.
    result.addElement("forecastReconciliationMaxWeight", false)
    result.addElement("shouldRetrySubscriptionVerification", false)
    result.addElement("appReviewOnlyShowWhenUserIsInterestedInAppEnabled", false)
    result.addElement("experimentFlag_20260519_holidayThingsToDoBackport_enabled", false)
    result.addElement("iconsInScreenshotPathUS", false)
    result.addElement("iconsInScreenshotPathGB", false)
    result.addElement("iconsInScreenshotPathJP", false)
    result.addElement("iconsInScreenshotPathDE", false)
    result.addElement("lightningConnectionsPerSession", false)
    result.addElement("lightningMessagesPerSessionSoftCap", false)
    result.addElement("aiInsightsEnabled", false)
    result.addElement("uiArtifactsEnabled", false)
    result.addElement("isMediaPlayerVisibilityConsentEnabled", false)
    result.addElement("remoteConfigVariant", true)
    // Index 79 starts a run of seven Long elements, 79 to 85, whose flags are bits 15 to 21 of
    // bitMask2.
    result.addElement("ratingNormalization_winter_min", false)
    result.addElement("ratingNormalization_winter_max", false)
    result.addElement("ratingNormalization_summer_min", false)
    result.addElement("ratingNormalization_summer_max", false)
    result.addElement("ratingNormalization_transition_min", false)
    result.addElement("ratingNormalization_transition_max", false)
    result.addElement("ratingNormalization_unknown_min", false)
    result.addElement("ratingNormalization_unknown_max", false)
    result.addElement("forecastReconciliationMaxDays", false)
    result.addElement("allowBadReconciliations", false)
    result.addElement("enforceRateLimiting", false)
    // Index 90, the 91st and last element. Adding an element after it touches every place that
    // relies on position: a childSerializers entry, a when branch, bit 27 of bitMask2 together
    // with the sequential-branch value for that mask, and a constructor argument.
    result.addElement("reconciliationMaxExclusionWindow", false)
    }
  }
}

/*
 * Stores the local save format, background type and texture type as one ObjectBox entity. The two
 * nested converters write each enum as its constant name and read it back by matching that name.
 */
package com.jalnovo.cyderia.config.entity

import com.evrebex.synevel.display.extension.TextureType
import com.jalnovo.savecomponent.data.SaveFormat
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.converter.PropertyConverter

@Entity
data class LocalSettingConfig(
    @Convert(converter = SaveFormatConverter::class, dbType = String::class)
    var saveFormat: SaveFormat = SaveFormat.MHB,
    var bgType: Int = 1,
    @Convert(converter = TextureTypeConverter::class, dbType = String::class)
    var textureType: TextureType = TextureType.Square
) {
    /**
     * Starts at 1 rather than 0, so a freshly built instance already carries id 1.
     */
    @Id
    var id: Long = 1

    class TextureTypeConverter : PropertyConverter<TextureType, String> {
        override fun convertToEntityProperty(databaseValue: String?): TextureType? {
            return databaseValue?.let {
                // A stored name that matches no constant maps to Square instead of failing, and a
                // null column stays null.
                TextureType.values().firstOrNull { ty -> ty.name == it } ?: TextureType.Square
            }
        }

        override fun convertToDatabaseValue(entityProperty: TextureType?): String? {
            return entityProperty?.name
        }
    }
    class SaveFormatConverter : PropertyConverter<SaveFormat, String> {
        override fun convertToEntityProperty(databaseValue: String?): SaveFormat? {
            return databaseValue?.let {
                // Same fallback for save formats: an unmatched name yields MHB, and null stays
                // null.
                SaveFormat.values().firstOrNull { ty -> ty.name == it } ?: SaveFormat.MHB
            }
        }

        override fun convertToDatabaseValue(entityProperty: SaveFormat?): String? {
            return entityProperty?.name
        }
    }
}

/*
 * Converts between the whiteboard's in-memory model (slides, elements, backgrounds, image
 * resources, stroke points and transform matrices) and the protobuf messages used for
 * collaboration, in both directions. Elements travel as a key plus a JSON body, written and read
 * by one shared parser that has extra annotated classes registered once when the object
 * initializes. Slides carry scale, offset, a background and their element list, and each element
 * inside is converted one by one. Image resources go out either as Base64 content or as a URL;
 * incoming Base64 images are written as files under the cache "Collaboration" directory. When a
 * picture or background image has not arrived yet, a placeholder PNG is rendered from a drawable
 * into that directory and registered with ResourceManager. Points, single values and matrix
 * translations are rescaled between the local screen density and a fixed protocol density of 1.5.
 */
package com.jalnovo.cyderia.collaboration.convert

import CydeRia.Network.Protocols.Background
import CydeRia.Network.Protocols.SensorReading
import CydeRia.Network.Protocols.Source
import CydeRia.Network.Protocols.StringPair
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.BackgroundType
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.SourceType
import CydeRia.Network.Protocols.Control.StrokePoint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.Base64

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.utils.BitmapUtils
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.shape.ShapeElement
import com.evrebex.synevel.display.element.shape.ShapeElementFactory
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import com.evrebex.synevel.mxboard.persistent.parser.SaveInfoParserFactory
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.InkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.RectangleRegion
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.PictureSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.ShapeSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.TableSaveInfo
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.cyderia.collaboration.receive.VersionTipHelper
import com.jalnovo.cyderia.collaboration.resource.ResourceTransHelper
import com.jalnovo.cyderia.toolbar.helper.background.BackgroundHelper
import com.jalnovo.window.api.persistent.AudioDisplaySaveInfo
import com.jalnovo.window.api.persistent.DisplayBoardSaveInfo
import com.jalnovo.window.api.persistent.DocumentDisplaySaveInfo

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlin.math.min

object CollConvertUtils {

    private const val TAG = "CollConverter"

    /**
     * Shared by every send and receive conversion; because this is an object, the init block below
     * registers its extra classes on first access, before any method here can use it.
     */
    val mJsonParser: ISaveInfoParser = SaveInfoParserFactory.createJsonSaveInfoParser()

    init {
        mJsonParser.processAnnotation(SlideExtension::class.java)
        mJsonParser.processAnnotation(DisplayBoardSaveInfo::class.java)
        mJsonParser.processAnnotation(DocumentDisplaySaveInfo::class.java)
        mJsonParser.processAnnotation(AudioDisplaySaveInfo::class.java)
    }

    /**
     * protobuf 元素转 MXBoard 元素
     */
    fun protoElementToMxElement(mxBoard: MXBoard, elementInfo: StringPair): ElementView<*>? {
        // Stays null unless the parsed save info is one of the four handled types, so a parse
        // failure or any other SaveInfo subtype also yields null, which protoSlideToMxSlide treats
        // as an element it cannot show.
        var pElement: ElementView<*>? = null
        var saveInfo: SaveInfo? = null
        NLog.d(TAG, "receiver: elementInfo.elementData")
        // A parse error is caught and only printed, leaving saveInfo null so the method returns
        // null instead of throwing.
        try {
            saveInfo = mJsonParser.parse(elementInfo.value) as SaveInfo?
            NLog.d(TAG, "receiver: parse element success $saveInfo")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (saveInfo is HardPenInkSaveInfo) {
            //@@ --- 这里会去掉保存信息的角度信息 --- @@
            saveInfo.rotation = 0.0
            // The ink element is built with the board's context and given the save info only after
            // its rotation has been reset.
            pElement = PencilInkElement(mxBoard.context)
            pElement.setSaveInfo(saveInfo as InkSaveInfo)
        } else if (saveInfo is ShapeSaveInfo) {
            // A shape with no geometry or no GeometryType is skipped, and if the factory returns
            // null for the type, apply never runs and the result stays null.
            saveInfo.geometry?.GeometryType?.let { geotype ->
                pElement =
                    ShapeElementFactory.createShapeElement(geotype, mxBoard.context)?.apply {
                        setSaveInfo(saveInfo)
                    }
                NLog.d(TAG, "GeometryType: $geotype, elementView: $pElement")
            }
        } else if (saveInfo is TableSaveInfo) {
            pElement = TableElement(mxBoard.context).apply {
                this.setSaveInfo(saveInfo)
            }
        } else if (saveInfo is PictureSaveInfo) {
            pElement = PictureElement(mxBoard.context).apply {
                //@@@ --- 如果图片资源还没接收到，先放个默认图片 --- @@@
                if (ResourceManager.getResourcePath((saveInfo as PictureSaveInfo?)!!.source.id) == null) {
                    // Placeholder size comes from viewBoxRect when it is a RectangleRegion whose
                    // width and height both truncate to non-zero, otherwise from the save info's
                    // own width and height; for example a view box of 0.6 by 300 truncates to 0 by
                    // 300 and so falls back.
                    val (reqWidth, reqHeight) =
                        if ((saveInfo as PictureSaveInfo?)!!.viewBoxRect is RectangleRegion) {
                            val it = (saveInfo as PictureSaveInfo?)!!.viewBoxRect as RectangleRegion
                            if (it.width.toInt() != 0 && it.height.toInt() != 0) {
                                Pair(it.width.toInt(), it.height.toInt())
                            } else {
                                Pair(
                                    (saveInfo as PictureSaveInfo?)!!.width.toInt(),
                                    (saveInfo as PictureSaveInfo?)!!.height.toInt(),
                                )
                            }
                        } else {
                            Pair(
                                (saveInfo as PictureSaveInfo?)!!.width.toInt(),
                                (saveInfo as PictureSaveInfo?)!!.height.toInt(),
                            )
                        }
                    // The size is part of the file name, so each size gets its own cached
                    // placeholder; a 400 by 300 request gives default_pic_400_300.png, and a later
                    // request for the same size reuses that file.
                    val resPath = createDefaultPicFile(mxBoard.context, reqWidth, reqHeight)
                    NLog.i(
                        TAG,
                        "PictureSaveInfo createDefaultPicFile End ${saveInfo.source.id}",
                    )
                    // The placeholder is offered under the picture's source id; the returned
                    // status is only logged and does not change what happens next.
                    ResourceManager.putResourceIfNull(
                        (saveInfo as PictureSaveInfo?)!!.source.id,
                        resPath,
                    ).let { putStatus ->
                        NLog.i(
                            TAG,
                            "PictureSaveInfo putResource ${saveInfo.source.id} return $putStatus",
                        )
                    }
                }
                // Runs in both branches, so the save info is applied whether or not a placeholder
                // was registered first.
                this.setSaveInfo(saveInfo)
            }
        }
        return pElement
    }

    /**
     * Path is cacheDir/Collaboration/miss_pic_W_H.png; the default sizes of 0 make a vector
     * drawable render at its intrinsic size.
     */
    fun createMissPicFile(context: Context, reqWidth: Int = 0, reqHeight: Int = 0): String {
        return (context.cacheDir.toString() + File.separator + "Collaboration" + File.separator +
                "miss_pic_${reqWidth}_$reqHeight.png").also { filePath ->
                    createPicFile(context, filePath, R.drawable.missing_pic, reqWidth, reqHeight)
                }
    }

    /**
     * Same scheme as createMissPicFile but renders the unfinished-picture drawable, used while a
     * picture's resource is still missing.
     */
    private fun createDefaultPicFile(context: Context, reqWidth: Int = 0, reqHeight: Int = 0): String {
        return (context.cacheDir.toString() + File.separator + "Collaboration" + File.separator +
                "default_pic_${reqWidth}_$reqHeight.png").also { filePath ->
                    createPicFile(context, filePath, R.drawable.unfinish_pic, reqWidth, reqHeight)
                }
    }

    /**
     * Background placeholders take no size, so a vector drawable is rendered at its intrinsic size
     * and all callers share one file.
     */
    fun createMissBgFile(context: Context): String {
        return (context.cacheDir.toString() + File.separator + "Collaboration" + File.separator +
                "miss_bg.png").also { filePath ->
                    createPicFile(context, filePath, R.drawable.missing_bg)
                }
    }

    private fun createDefaultBgFile(context: Context): String {
        return (context.cacheDir.toString() + File.separator + "Collaboration" +
                File.separator + "default_bg.png").also { filePath ->
                    createPicFile(context, filePath, R.drawable.unfinish_bg)
                }
    }

    /**
     * The bitmap is rendered and saved only when no file exists at the path, so an existing file
     * is reused as is; the path is returned in either case.
     */
    private fun createPicFile(context: Context, filePath: String, resId: Int, reqWidth: Int = 0, reqHeight: Int = 0): String {
        val file = File(filePath)
        if (!file.exists()) {
            NLog.d(TAG, "createPicFile: reqWidth:${reqWidth} reqHeight:${reqHeight}")
            val defPicBitmap = getBitmapFromDrawable(context, resId, reqWidth, reqHeight)
            NLog.d(TAG, "createPicFile: width:${defPicBitmap.width} height:${defPicBitmap.height}")
            BitmapUtils.saveImageFile(defPicBitmap, Bitmap.CompressFormat.PNG, filePath)
        }
        return filePath
    }

    private fun getBitmapFromDrawable(
        context: Context,
        drawableId: Int,
        reqWidth: Int,
        reqHeight: Int,
    ): Bitmap {
        // A BitmapDrawable's own bitmap is returned unchanged, ignoring the requested size; vector
        // drawables are rendered into a new bitmap; any other type, or a null from getDrawable,
        // reaches the else branch and throws IllegalArgumentException.
        val drawable = ContextCompat.getDrawable(context, drawableId).let { drawable ->
            when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                is VectorDrawable, is VectorDrawableCompat -> {
                    // A width of 0 or less falls back to the intrinsic width, and a height of 0 or
                    // less falls back to the intrinsic height.
                    val outWidth = if (reqWidth <= 0) drawable.intrinsicWidth else reqWidth
                    val outHeight = if (reqHeight <= 0) drawable.intrinsicHeight else reqHeight
                    NLog.d(TAG, "reqWidth: ${reqWidth}, reqHeight:${reqHeight}")
                    // The bitmap always has the requested size (or the intrinsic size when a
                    // dimension is 0 or less), even if the drawable inside ends up smaller.
                    Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
                        .let { bitmap ->
                            val scaleWidth = outWidth * 1.0f / drawable.intrinsicWidth
                            val scaleHeight = outHeight * 1.0f / drawable.intrinsicHeight
                            // 可以缩小，但是不放大
                            val scale = min(1f, min(scaleHeight, scaleWidth))
                            // The drawable is centred in the bitmap; with intrinsic 100 by 80 and
                            // a 400 by 300 request, scale is min(1, 3.75, 4) = 1, offsets are 150
                            // and 110, and it is drawn at 150..250 by 110..190; with a 50 by 80
                            // request, scale is 0.5, offsets 0 and 20, bounds 0..50 by 20..60.
                            val offsetX = ((outWidth - drawable.intrinsicWidth * scale) / 2).toInt()
                            val offsetY = ((outHeight - drawable.intrinsicHeight * scale) / 2).toInt()
                            NLog.d(
                                TAG, "scale: $scale, scaleWidth: $scaleWidth，scaleHeight:$scaleHeight," +
                                        "offsetX: $offsetX, offsetY: $offsetY",
                            )
                            val canvas = Canvas(bitmap)
                            // The whole bitmap is filled with the default background colour first,
                            // so the margins around the centred drawable show that colour.
                            canvas.drawColor(context.resources.getColor(R.color.pic_default_bg, context.theme))
                            drawable.setBounds(
                                offsetX, offsetY, canvas.width - offsetX, canvas.height - offsetY,
                            )
                            drawable.draw(canvas)
                            bitmap
                        }
                }
                else -> throw IllegalArgumentException("unsupported drawable type")
            }
        }
        return drawable
    }

    /**
     * MXBoard 元素转 protobuf 元素
     */
    fun mxElementToProtoElement(element: ElementView<*>): StringPair {
        return StringPair.newBuilder().apply {
            var alias: String? = null
            element.getSaveInfo().let {
                // The key is the SaveInfoContract alias of the save-info class, and the value is
                // its JSON.
                alias = it.javaClass.getAnnotation(SaveInfoContract::class.java)?.alias
                setKey(alias)
                // The JSON written here is what protoElementToMxElement parses back on the
                // receiving side.
                val elementStr = mJsonParser.deparse(it as SaveInfo?)
                NLog.d(TAG, "send: mxElementToProtoElement $key")
                setValue(elementStr)
            }
        }.build()
    }

    /**
     * protobuf 页面转 MXBoard 页面
     */
    fun protoSlideToMxSlide(
        mxBoard: MXBoard,
        slidePair: SensorReading,
        resTransHelper: ResourceTransHelper,
        versionTipHelper: VersionTipHelper,
    ): Slide {
        // The slide id comes from the reading's name, and x, y and z hold content scale and
        // offset, mirroring mxSlideToProtoSlide.
        val slide = Slide(mxBoard.context).apply {
            id = slidePair.name
            slideExtension.contentScale = slidePair.xValue.toFloat()
            slideExtension.contentOffset.x = slidePair.yValue.toFloat()
            slideExtension.contentOffset.y = slidePair.zValue.toFloat()

            // The texture type is always cleared on received slides, whatever the sender had.
            slideExtension.textureType = null

            // The background is replaced only when a brush comes back; an unhandled background
            // type keeps the slide's existing background.
            protoBgToMxBg(slidePair.detail)?.let { brush ->
                background = brush
            }
            val mxBrush = background
            NLog.d(TAG, "background type:${slidePair.detail.type}, brush:${mxBrush}}")
            if (mxBrush is ImageBrush) {
                // Image backgrounds are recorded against this slide's id in resTransHelper before
                // any placeholder is made.
                resTransHelper.record2SlideMap(mxBrush.source.id, id)
                var bgPath: String? = ResourceManager.getResourcePath(mxBrush.source.id)
                // With no path yet, a default background file is created; it is registered under
                // the resource id only when resTransHelper reports that id as not yet downloaded.
                if (bgPath == null) {
                    bgPath = createDefaultBgFile(mxBoard.context)
                    if (!resTransHelper.isResIdDownloaded(mxBrush.source.id)) {
                        NLog.i(TAG, "createDefaultBgFile, id:${mxBrush.source.id} path:$bgPath}")
                        ResourceManager.putResourceIfNull(mxBrush.source.id, bgPath)
                    }
                }
            }

            // Elements are added in the order received; picture elements also have their source id
            // mapped to the element id, and a null conversion triggers the version tip check only
            // while ConferenceConstant.hasShowTips is false.
            slidePair.itemsList.forEach { elementInfo ->
                protoElementToMxElement(mxBoard, elementInfo)?.let { pElement ->
                    if (pElement is PictureElement) {
                        resTransHelper.record2ElementMap(pElement.sourceId, pElement.id)
                    }
                    addElement(pElement)
                } ?: run {
                    if (!ConferenceConstant.hasShowTips) {
                        NLog.i(TAG, "protoSlideToMxSlide element is null, start checkAndShowTips")
                        versionTipHelper.checkAndShowTips()
                    }
                }
            }
        }
        return slide
    }

    /**
     * MXBoard 页面转 protobuf 页面
     */
    fun mxSlideToProtoSlide(slide: Slide): SensorReading {
        // Writes the parent content scale and offset into x, y and z, which protoSlideToMxSlide
        // reads back into the slide extension.
        return SensorReading.newBuilder().apply {
            setName(slide.id)
            setXValue(slide.getParentContentScale().toDouble())
            setYValue(slide.getParentContentOffset().x.toDouble())
            setZValue(slide.getParentContentOffset().y.toDouble())
            setDetail(mxBgToProtoBg(slide.background))
            // Every element is converted with mxElementToProtoElement and added in the slide's
            // element order.
            slide.elements.forEach { element ->
                addItem(mxElementToProtoElement(element))
            }
        }.build()
    }

    /**
     * Image content becomes the brush's source URI and colour content is copied as the colour
     * value; NoneBgType maps to the template-0 brush, and any other type returns null.
     */
    private fun protoBgToMxBg(backgroundInfo: Background): Brush? {
        var brush: Brush? = null
        when (backgroundInfo.type) {
            BackgroundType.Image -> {
                brush = ImageBrush().apply {
                    source = MXUri(backgroundInfo.content)
                }
            }

            BackgroundType.Color -> {
                brush = ColorBrush().apply {
                    color = backgroundInfo.content
                }
            }

            BackgroundType.NoneBgType -> {
                // 暂不支持接收透明背景，兼容普通背景
                brush = BackgroundHelper.createBackgroundBrush(0)
            }

            else -> {}
        }
        NLog.d(TAG, "protoBgToMxBg: type(${backgroundInfo.type}), brush($brush)")
        return brush
    }

    /**
     * An image brush whose source id matches the template-0 brush is sent as NoneBgType, which
     * protoBgToMxBg turns back into that same template; a null brush or any other brush type is
     * also sent as NoneBgType without content.
     */
    private fun mxBgToProtoBg(brush: Brush?): Background {
        val backgroundBuilder = Background.newBuilder()
        when (brush) {
            is ImageBrush -> {
                val defaultBg = brush
                // 普通模板背景按无背景类型发送
                val normalTemplate = BackgroundHelper.createBackgroundBrush(0)
                if (normalTemplate is ImageBrush &&
                    normalTemplate.source.id == defaultBg.source.id
                ) {
                    backgroundBuilder.setType(BackgroundType.NoneBgType)
                } else {
                    backgroundBuilder.setType(BackgroundType.Image)
                    val picPath = brush.source.id
                    backgroundBuilder.setContent(picPath)
                }
            }

            is ColorBrush -> {
                backgroundBuilder.setType(BackgroundType.Color)
                backgroundBuilder.setContent(brush.color)
            }
            else -> {
                backgroundBuilder.setType(BackgroundType.NoneBgType)
            }
        }
        NLog.d(TAG, "mxBgToProtoBg result: brush($brush)")

        return backgroundBuilder.build()
    }

    /**
     * Ids with no registered path are skipped; each remaining file is decoded and re-encoded as
     * Base64, with the MIME type carried in the url field.
     */
    fun mxResIdToProtoRes(resourceIds: List<String>): ArrayList<Source> {
        val resourceInfos: ArrayList<Source> = ArrayList<Source>()
        for (id in resourceIds) {
            val path: String = ResourceManager.getResourcePath(id) ?: continue
            val sourcePair = Source.newBuilder().apply {
                setName(id)
                setSourceType(SourceType.Base64)
                val bitmap = BitmapFactory.decodeFile(path)
                val type = File(path).extension
                NLog.d(TAG, "send path: $path")
                // The extension is matched ignoring case, so png, bmp and gif files are all
                // re-encoded as PNG and jpg or jpeg as JPEG (for example photo.JPG goes as
                // image/jpeg); any other extension still adds a Source carrying only its name and
                // type.
                if (type.equals("png", true) or type.equals("bmp", true) or type.equals("gif", true)) {
                    NLog.d(TAG, "send $type as png")
                    setUrl("image/png")
                    setContent(bitmap.encodeImage(Bitmap.CompressFormat.PNG))
                } else if (type.equals("jpg", true) or type.equals("jpeg", true)) {
                    NLog.d(TAG, "send $type as jpeg")
                    setUrl("image/jpeg")
                    setContent(bitmap.encodeImage(Bitmap.CompressFormat.JPEG))
                }
            }.build()
            resourceInfos.add(sourcePair)
        }
        return resourceInfos
    }

    /**
     * Here the content is the URL itself, and the url field carries the MIME type built from the
     * extension, e.g. "png" gives image/png.
     */
    fun mxResPairToProtoRes(resourcePair: Pair<String, String>, fileExtension: String): Source {
        return Source.newBuilder().apply {
            setName(resourcePair.first)
            setSourceType(SourceType.Url)
            setUrl("image/$fileExtension")
            setContent(resourcePair.second)
        }.build()
    }

    @Throws(IOException::class)
    fun protoResToMxResMap(
        mxBoard: MXBoard,
        resourceInfo: List<Source>,
    ): MutableMap<String, Pair<SourceType, String>> {

        // Maps each resource name to its source type and either the received URL or the local file
        // written here; a later entry with the same name overwrites an earlier one.
        return HashMap<String, Pair<SourceType, String>>().apply {
            for (resInfo in resourceInfo) {
                NLog.d(TAG, "mineType: ${resInfo.url}, sourceType: ${resInfo.sourceType}")
                when (resInfo.sourceType) {
                    // URL resources are stored as given, with nothing downloaded or written.
                    SourceType.Url -> {
                        val url = resInfo.content
                        NLog.d(TAG, "url: $url")
                        resInfo.name.let { id ->
                            put(id, Pair(SourceType.Url, url))
                        }
                    }

                    SourceType.Base64 -> {
                        // jpeg and jpg are saved as .jpg files, png, gif and bmp as .png; any
                        // other MIME type is dropped without a log entry.
                        when (resInfo.url) {
                            "image/jpeg", "image/jpg" -> {
                                NLog.d(TAG, "saveImageFile as jpg")
                                // A null path means the name resolves outside the Collaboration
                                // directory; that resource is logged and left out of the map.
                                val imageFile = collaborationFilePath(mxBoard.context, "${resInfo.name}.jpg")
                                if (imageFile == null) {
                                    NLog.e(TAG, "invalid resource name: ${resInfo.name}")
                                } else {
                                    val bitmap = resInfo.content.base64ToBitmap()
                                    BitmapUtils.saveImageFile(bitmap, Bitmap.CompressFormat.JPEG, imageFile)
                                    resInfo.name.let { id ->
                                        put(id, Pair(SourceType.Base64, imageFile))
                                    }
                                }
                            }

                            "image/png", "image/gif", "image/bmp" -> {
                                NLog.d(TAG, "saveImageFile as png")
                                // Same path check as the JPEG branch, but the decoded bitmap is
                                // always saved as PNG even for gif or bmp input.
                                val imageFile = collaborationFilePath(mxBoard.context, "${resInfo.name}.png")
                                if (imageFile == null) {
                                    NLog.e(TAG, "invalid resource name: ${resInfo.name}")
                                } else {
                                    val bitmap = resInfo.content.base64ToBitmap()
                                    BitmapUtils.saveImageFile(bitmap, Bitmap.CompressFormat.PNG, imageFile)
                                    resInfo.name.let { id ->
                                        put(id, Pair(SourceType.Base64, imageFile))
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                        NLog.d(TAG, "${resInfo.sourceType} not support yet.")
                    }
                }
            }
        }
    }

    /**
     * canonicalPath can throw IOException, which is passed on to protoResToMxResMap's caller.
     */
    @Throws(IOException::class)
    private fun collaborationFilePath(context: Context, fileName: String): String? {
        val baseDir = File(context.cacheDir, "Collaboration")
        val filePath = context.cacheDir.toString() + File.separator + "Collaboration" + File.separator + fileName
        // The canonical path must start with the directory plus a separator, so a name like ../x
        // (resolving to cacheDir/x) fails, and so does a sibling such as Collaboration2/x.
        return if (File(filePath).canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) filePath else null
    }

    private fun Bitmap.encodeImage(format: Bitmap.CompressFormat): String? {
        val byos = ByteArrayOutputStream()
        // Quality 100 is used for every format; PNG is lossless and ignores it.
        this.compress(format, 100, byos)
        return Base64.encodeToString(byos.toByteArray(), Base64.DEFAULT)
    }

    private fun String.base64ToBitmap(): Bitmap {
        // Base64.DEFAULT on decode also accepts the line breaks that encodeImage's DEFAULT
        // encoding inserts.
        val byteArray = Base64.decode(this, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    // 协议端坐标以密度 1.5 为基准，本地坐标按实际密度等比换算
    fun protoPointToMxPoint(point: StrokePoint, density: Float): MXPoint {
        // Density 3.0 gives a factor of 2, so protocol x = 100 becomes local x = 200; pressure is
        // copied unscaled.
        val scaledDensity = density / 1.5F
        val mxPoint = MXPoint()
        mxPoint.x = point.x * scaledDensity
        mxPoint.y = point.y * scaledDensity
        mxPoint.pressure = point.pressure
        return mxPoint
    }

    fun mxPointToProtoPoint(point: MXPoint, density: Float): StrokePoint {
        // Inverse of protoPointToMxPoint: at density 3.0 the factor is 0.5, so local x = 200 is
        // sent as 100.
        val deScaledDensity = 1.5F / density
        val protoPoint = StrokePoint.builder()
            .setX2(point.x * deScaledDensity)
            .setY2(point.y * deScaledDensity)
            .setPressure2(point.pressure)
            .build()
        return protoPoint
    }

    // 协议端数值以密度 1.5 为基准，本地数值按实际密度等比换算
    fun mxValueToProtoValue(value: Float, density: Float): Float {
        // At density 2.0 a local 40 is sent as 40 * 0.75 = 30.
        val deScaledDensity = 1.5F / density
        return value * deScaledDensity
    }

    fun protoValueToMxValue(value: Float, density: Float): Float {
        // At density 2.0 a protocol 30 becomes 30 * 4/3 = 40, the inverse of mxValueToProtoValue.
        val scaledDensity = density / 1.5F
        return value * scaledDensity
    }

    /**
     * Reads the nine Android matrix values in row order, scales only the two translations to the
     * 1.5 protocol density, and returns six doubles: scaleX, skewY, transX, skewX, scaleY, transY,
     * dropping the perspective row.
     */
    fun matrixToDoubleList(matrix: Matrix, density: Float): MutableList<Double> {
        NLog.d(TAG, "matrix: ${matrix.toShortString()}")
        val dismantleDensity = 1.5F / density
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)

        //@@@ --- 平移参数按 density 差异进行适配换算 --- @@@
        val oldTransX = matrixValues[2]
        val oldTransY = matrixValues[5]
        // At density 3.0 the factor is 0.5, so a local translation of 300 is sent as 150.
        val newTransX = oldTransX * dismantleDensity
        val newTransY = oldTransY * dismantleDensity
        NLog.d(
            TAG,
            "oldTransX:$oldTransX -> newTransX:$newTransX, " +
                " oldTransY:$oldTransY -> newTransY:$newTransY, " +
                " deScaledDensity:$dismantleDensity"
        )
        matrixValues[2] = newTransX
        matrixValues[5] = newTransY

        val doubleArray = DoubleArray(6)
        // Entries 1 and 3 are swapped, so the list holds the two skews in the opposite slots to
        // Android's row order; doubleListToMatrix swaps them back.
        for (i in 0..5) {
            when {
                i == 1 -> {
                    doubleArray[i] = matrixValues[3].toDouble()
                }
                i == 3 -> {
                    doubleArray[i] = matrixValues[1].toDouble()
                }
                else -> {
                    doubleArray[i] = matrixValues[i].toDouble()
                }
            }

        }
        NLog.d(TAG, "doubleArray: ${doubleArray.contentToString()}")
        return doubleArray.toMutableList()
    }

    /**
     * Returns null unless rows * cols equals the list size and the size is at most 9; a six-entry
     * list from matrixToDoubleList fits as rows 2, cols 3.
     */
    fun doubleListToMatrix(rows: Int, cols: Int, list: MutableList<Double>, density: Float): Matrix? {
        if (cols * rows != list.size || list.size > 9) {
            NLog.e(TAG, "cols($cols), row($rows), matrixCount(${list.size}) mistake!!!")
            return null
        }

        val adaptDensity = density / 1.5F
        val matrixValues = FloatArray(9)
        // Entries 1 and 3 are swapped back to Android's order and translations 2 and 5 are scaled
        // up by density / 1.5, so a sent 150 at density 3.0 returns to 300.
        list.forEachIndexed { index, d ->
            when (index) {
                1 -> {
                    matrixValues[index] = list[3].toFloat()
                }
                2, 5 -> matrixValues[index] = (d.toFloat() * adaptDensity)
                3 -> {
                    matrixValues[index] = list[1].toFloat()
                }
                else -> {
                    matrixValues[index] = d.toFloat()
                }
            }
        }
        // Slots not filled from the list stay 0, and the last entry is forced to 1 so a six-entry
        // list builds an affine matrix with no perspective.
        matrixValues[8] = 1.0F
        return Matrix().also { matrix ->
            matrix.setValues(matrixValues)
        }
    }
}

package com.syviza.easinoteio.element;

import android.text.TextUtils;


import app.annotation.Tagged;
import app.model.Savable;
import app.model.SaveInfo;
import app.xml.DocumentProperties;
import app.xml.RelationshipStore;

import java.io.File;
import java.util.ArrayList;

@Tagged(tag = "Picture")
public class Picture implements Savable {

    public float x, y;
    public float width, height;
    /**
     * Reference size for the region's scale; written only when both values are positive.
     */
    public float loadWidth, loadHeight;
    public String source;
    public String id;
    public RectangleRegion region;

    public Picture() {
    }

    /**
     * Only this constructor creates a region; after the no-arg constructor, region is set by
     * setSaveInfo when a DisplayRegion child is present.
     */
    public Picture(String id) {
        this.id = id;
        region = new RectangleRegion();
    }

    /**
     * Each argument is applied on its own: a non-empty picId sets source, and a non-empty
     * sourcePath maps picId to "Resources" plus the file name, e.g. "/sdcard/a/b.png" becomes
     * "Resources/b.png" on Android.
     */
    public void setSource(String picId, String sourcePath ) {
        if (!TextUtils.isEmpty(picId)) {
            source = "id://" + picId;
        }
        if (!TextUtils.isEmpty(sourcePath)){
            File sourceFile = new File(sourcePath);
            RelationshipStore.getInstance().getTargets().put(picId,"Resources"+File.separator+sourceFile.getName());
        }
    }


    @Override
    public SaveInfo getSaveInfo() {
        // source 不能为空
        if (source == null || source.equals("")) {
            // A picture without a source is not written, and Slide drops null entries.
            return null;
        }

        SaveInfo saveInfo = new SaveInfo();
        saveInfo.uuid = id;
        saveInfo.className = "Picture";//TODO 有不好的硬编码
        saveInfo.attributes.put("Id", id);
        saveInfo.attributes.put("Source", source);
        // Numbers are written by string concatenation, so 3f is saved as "3.0" and 12.5f as
        // "12.5".
        saveInfo.attributes.put("X", x + "");
        saveInfo.attributes.put("Y", y + "");
        saveInfo.attributes.put("Width", width + "");
        saveInfo.attributes.put("Height", height + "");
        if(loadWidth>0&&loadHeight>0) {
            saveInfo.attributes.put("L_Width",loadWidth+"");
            saveInfo.attributes.put("L_Height",loadHeight+"");
        }//loadWidth代表初次载入的尺寸，是region的参照尺寸

        //save children
        ArrayList<SaveInfo> rectangle = new ArrayList<>();
        ((ArrayList) rectangle).add(region.getSaveInfo());
        // The region is always saved as a one-element list under this key, which setSaveInfo reads
        // back from index 0.
        saveInfo.children.put("DisplayRegion", rectangle);

        return saveInfo;
    }

    @Override
    public void setSaveInfo(SaveInfo saveInfo) {
        id = saveInfo.attributes.get("Id");
        source = saveInfo.attributes.get("Source");
        // X, Y, Width and Height must all be present, because Float.parseFloat throws on a missing
        // value.
        x = Float.parseFloat(saveInfo.attributes.get("X"));
        y = Float.parseFloat(saveInfo.attributes.get("Y"));
        width = Float.parseFloat(saveInfo.attributes.get("Width"));
        height = Float.parseFloat(saveInfo.attributes.get("Height"));

        // For other documents, the load size is neither read nor defaulted, and the fields keep
        // their previous values.
        if (DocumentProperties.isAndroid10Document()) {
            if (!TextUtils.isEmpty(saveInfo.attributes.get("L_Width"))) {
                loadWidth = Float.parseFloat(saveInfo.attributes.get("L_Width"));
                // L_Height is expected whenever L_Width is non-empty, since only L_Width is
                // checked.
                loadHeight = Float.parseFloat(saveInfo.attributes.get("L_Height"));
            }

            if (loadWidth == 0 || loadHeight == 0) {//未保存加载尺寸时以元素尺寸为准
                loadWidth = width;
                loadHeight = height;
            }
        }

        //read children
        ArrayList<SaveInfo> displayRegion = (ArrayList<SaveInfo>) (ArrayList) saveInfo.children.get("DisplayRegion");
        if (displayRegion != null && !displayRegion.isEmpty()) {
            region = (RectangleRegion) displayRegion.get(0).newSavable();
            if (DocumentProperties.isAndroid10Document()) {
                // Removing the prefix gives back the key under which setSource stored the resource
                // path.
                String srcId = source.replace("id://","");
                String picSrc = RelationshipStore.getInstance().resolveTarget(srcId);
                // The saved corners are converted back into offset and size using the load size
                // against the decoded bitmap size. This replaces whatever setSaveInfo read.
                region.scaleFromSaveInfo(picSrc, loadWidth, loadHeight, displayRegion.get(0));
            }
        }
    }

    /**
     * The new instance gets its own region copy, so changing one picture's region never affects
     * the other.
     */
    public Picture copyWithId(String id){
        Picture picture = new Picture(id);
        picture.x = x;
        picture.y = y;
        picture.loadWidth = loadWidth;
        picture.loadHeight = loadHeight;
        picture.width = width;
        picture.height = height;
        picture.source = source;
        picture.region = region.copy();
        return picture;
    }
}

/*
 * A savable slide: its id, size, one background, and lists of elements and extensions. getSaveInfo
 * builds a SaveInfo tree with Id, Width and Height attributes and Background, Elements and
 * SlideExtension children. setSaveInfo reads that tree back, creating each child object through
 * SaveInfo.newSavable. Only extensions tagged as ExtraBackground are kept on load, and their
 * background replaces the saved one. The static LOCK guards iteration over the two lists.
 */
package com.syviza.easinoteio.element;


import app.annotation.Tagged;
import app.model.Savable;
import app.model.SaveInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 统一的业务模型数据。
 */
@Tagged(tag = "Slide")
public class Slide implements Savable {

    /**
     * Also written as the SaveInfo uuid and as the "Id" attribute.
     */
    public String id;
    /**
     * Saved as float text, so 1920 becomes "1920.0", and read back with Float.parseFloat.
     */
    public float width;
    public float height;

    /**
     * A single static lock shared by every slide. It guards iteration over the element and
     * extension lists.
     */
    public static final Object LOCK = new Object();
    public BackgroundElement background;
    public ArrayList<Savable> elements;
    public ArrayList<Savable> extensions;

    public Slide() {
        // This random id is replaced when a saved slide is loaded through setSaveInfo.
        id = UUID.randomUUID().toString();
        background = new ColorBackgroundElement();
        elements = new ArrayList<>();
        extensions = new ArrayList<>();
    }

    @Override
    public SaveInfo getSaveInfo() {
        SaveInfo saveInfo = new SaveInfo();
        saveInfo.uuid = id;
        saveInfo.className = "Slide";//TODO 有不好的硬编码
        saveInfo.attributes.put("Id",id);
        saveInfo.attributes.put("Width",width+"");
        saveInfo.attributes.put("Height",height+"");

        //save children
        ArrayList<SaveInfo> backgrounds = new ArrayList<>();
        ((ArrayList) backgrounds).add(background.getSaveInfo());
        // Exactly one Background entry is always written, so background must not be null here.
        saveInfo.children.put("Background",backgrounds);

        ArrayList<SaveInfo> saveElements = new ArrayList<>();
        // Code that changes elements or extensions from another thread must hold LOCK as well.
        // Otherwise this loop can meet a concurrent change.
        synchronized (LOCK) {
            for (Savable e : elements) {
                SaveInfo s = e.getSaveInfo();
                // Elements that return null, such as pictures without a source, are left out of
                // the output.
                if (s != null) ((ArrayList) saveElements).add(s);
            }
        }
        saveInfo.children.put("Elements",saveElements);

        ArrayList<SaveInfo> saveExtension = new ArrayList<>();
        // The SlideExtension child is written only when there are extensions, so a slide without
        // extensions saves no such key.
        if(!extensions.isEmpty()){
            synchronized (LOCK){
                for(Savable extension : extensions){
                    SaveInfo s = extension.getSaveInfo();
                    if (s!=null) ((ArrayList) saveExtension).add(s);
                }
            }
            saveInfo.children.put("SlideExtension",saveExtension);
        }
        return saveInfo;
    }


    @Override
    public void setSaveInfo(SaveInfo saveInfo) {
        id = saveInfo.attributes.get("Id");
        // A missing Width or Height attribute makes Float.parseFloat throw.
        width = Float.parseFloat(saveInfo.attributes.get("Width"));
        height = Float.parseFloat(saveInfo.attributes.get("Height"));
        //read children
        ArrayList<SaveInfo> backgrounds = (ArrayList<SaveInfo>) (ArrayList) saveInfo.children.get("Background");
        // Without a Background child, the slide keeps the ColorBackgroundElement from the
        // constructor.
        if(backgrounds !=null && !backgrounds.isEmpty()){
            background = (BackgroundElement)backgrounds.get(0).newSavable();
        }

        ArrayList<SaveInfo> ele = (ArrayList<SaveInfo>) (ArrayList) saveInfo.children.get("Elements");
        // Loaded elements are appended to whatever the list already holds, without taking LOCK.
        if (ele != null && !ele.isEmpty()) {
            for (SaveInfo e : (ArrayList<SaveInfo>) (ArrayList) ele) {
                elements.add(e.newSavable());
            }
        }
        //background被extension篡改的情况
        ArrayList<SaveInfo> extension = (ArrayList<SaveInfo>) (ArrayList) saveInfo.children.get("SlideExtension");
        // Only ExtraBackground extensions are kept. Because they are read after the Background
        // child, their background overrides it.
        if ((extension != null && !extension.isEmpty())) {
            for (SaveInfo e : (ArrayList<SaveInfo>) (ArrayList) extension) {
                Savable savable=e.newSavable();
                // Compares the saved class name with ExtraBackground's @Tagged tag. Every
                // extension is created, but the others are dropped.
                if ((e.className.equals(ExtraBackground.class.getAnnotation(Tagged.class).tag()))) {
                    ExtraBackground bg=(ExtraBackground)savable;
                    background=bg.mBackgroundElement;
                    extensions.add(savable);
                }
            }
        }
    }

}

package com.jalnovo.cyderia.config.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxModel {
    /**
     * Returns a builder loaded with the model bytes and the four EntityInfo instances. Each entity
     * built in buildModel has a matching registration here.
     */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        final byte[] modelBytes = ObjectBoxModel.buildModel();
        final BoxStoreBuilder builder = new BoxStoreBuilder(modelBytes);
        
        builder.entity(WriteSettingConfig_.__INSTANCE);
        builder.entity(ShareNetworkConfig_.__INSTANCE);
        builder.entity(LocalSettingConfig_.__INSTANCE);
        builder.entity(PenSettingConfig_.__INSTANCE);
        return builder;
    }

    private static byte[] buildModel() {
        final ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats the one given to ShareNetworkConfig further down, the entity with the
        // highest number, 4.
        modelBuilder.d(4, 6936395081067925326L);
        modelBuilder.e(0, 0L);
        modelBuilder.f(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder;
        ModelBuilder.EntityBuilder otherEntityBuilder;
        
        // Entity "WriteSettingConfig"
        entityBuilder = modelBuilder.c("WriteSettingConfig");
        // The second pair repeats the one given to enableSmartText, which has the highest property
        // number here, 5.
        entityBuilder.e(1, 2911359619969765688L).f(5, 122627739039685360L);
        entityBuilder.d(1);
        
        // Property "enableWriteBrush"
        entityBuilder.g("enableWriteBrush", 1).d(2, 8624584269234782970L)
            .c(4);
        
        // Property "enableSmartChart"
        entityBuilder.g("enableSmartChart", 1).d(3, 9086149191211542649L)
            .c(4);
        
        // Property "enableSmartText"
        entityBuilder.g("enableSmartText", 1).d(5, 122627739039685360L)
            .c(4);
        
        // Property "enableThinPen"
        entityBuilder.g("enableThinPen", 1).d(4, 9143055248466171647L)
            .c(4);
        
        // Property "id"
        entityBuilder.g("id", 6).d(1, 5004958833366540849L)
            .c(133);
        
        entityBuilder.c(); // end of "WriteSettingConfig"
        
        // Entity "ShareNetworkConfig"
        entityBuilder = modelBuilder.c("ShareNetworkConfig");
        // The first pair uses entity number 4, the same value ShareNetworkConfig_.getEntityId
        // returns. The second repeats the pair given to its id property, number 2.
        entityBuilder.e(4, 6936395081067925326L).f(2, 1409556161219257067L);
        entityBuilder.d(1);
        
        // Property "isPublicNetwork"
        entityBuilder.g("isPublicNetwork", 1).d(1, 957819680935108659L)
            .c(2);
        
        // Property "id"
        entityBuilder.g("id", 6).d(2, 1409556161219257067L)
            .c(133);
        
        entityBuilder.c(); // end of "ShareNetworkConfig"
        
        // Entity "LocalSettingConfig"
        otherEntityBuilder = modelBuilder.c("LocalSettingConfig");
        // The second pair repeats the one given to textureType, number 4, the highest property
        // number in this entity.
        otherEntityBuilder.e(2, 8804536818013629895L).f(4, 6495069759757238004L);
        otherEntityBuilder.d(1);
        
        // Property "saveFormat"
        otherEntityBuilder.g("saveFormat", 9).d(2, 125476436496395385L);
        
        // Property "bgType"
        otherEntityBuilder.g("bgType", 5).d(3, 4122853685422713388L)
            .c(4);
        
        // Property "textureType"
        otherEntityBuilder.g("textureType", 9).d(4, 6495069759757238004L);
        
        // Property "id"
        otherEntityBuilder.g("id", 6).d(1, 9123440748343501208L)
            .c(133);
        
        otherEntityBuilder.c(); // end of "LocalSettingConfig"
        
        // Entity "PenSettingConfig"
        otherEntityBuilder = modelBuilder.c("PenSettingConfig");
        // The second pair repeats the one given to strokeThickness, number 4, the highest property
        // number in this entity.
        otherEntityBuilder.e(3, 6628374171736165814L).f(4, 3768301821541125964L);
        otherEntityBuilder.d(1);
        
        // Property "type"
        otherEntityBuilder.g("type", 9).d(2, 7486712539275447621L);
        
        // Property "strokeColor"
        otherEntityBuilder.g("strokeColor", 5).d(3, 7212990812812357810L)
            .c(4);
        
        // Property "strokeThickness"
        otherEntityBuilder.g("strokeThickness", 7).d(4, 3768301821541125964L)
            .c(4);
        
        // Property "id"
        otherEntityBuilder.g("id", 6).d(1, 3476540518773651771L)
            .c(5);
        
        otherEntityBuilder.c(); // end of "PenSettingConfig"
        
        // These bytes are what createBoxStoreBuilder passes to BoxStoreBuilder.
        return modelBuilder.a();
    }
    
}

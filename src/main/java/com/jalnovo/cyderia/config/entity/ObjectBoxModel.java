/*
 * Builds the binary schema of the four config entities and pairs it with their EntityInfo
 * singletons in a BoxStoreBuilder. buildModel records, for each entity, its model id and unique
 * id, its last used property id, and each property with a type code, id and flags.
 * createBoxStoreBuilder passes those bytes to the builder and then registers WriteSettingConfig_,
 * ShareNetworkConfig_, LocalSettingConfig_ and PenSettingConfig_, whose entity and property ids
 * repeat the ones written here. The caller receives the builder, not a built store.
 */
package com.jalnovo.cyderia.config.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxModel {
    /**
     * Each registered EntityInfo names an entity id that appears in the model bytes: 1, 4, 2 and 3
     * for the four classes in the order they are registered.
     */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        // The model is built first because BoxStoreBuilder takes the bytes in its constructor.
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
        // The last entity id is the highest in use, 4 for ShareNetworkConfig, and its unique id is
        // the same value given to that entity below.
        modelBuilder.lastEntityId(4, 6936395081067925326L);
        // No index or relation is declared, so both last ids are 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // The two builder variables are simply reused in turn, and each entity is closed with
        // entityDone before the next one is started.
        ModelBuilder.EntityBuilder entityBuilder;
        ModelBuilder.EntityBuilder otherEntityBuilder;
        
        // Entity "WriteSettingConfig"
        entityBuilder = modelBuilder.entity("WriteSettingConfig");
        // lastPropertyId repeats the highest property id and its unique id, which is 5 for
        // enableSmartText even though that property is listed third.
        entityBuilder.id(1, 2911359619969765688L).lastPropertyId(5, 122627739039685360L);
        entityBuilder.flags(1);
        
        // Property "enableWriteBrush"
        entityBuilder.property("enableWriteBrush", 1).id(2, 8624584269234782970L)
            .flags(4);
        
        // Property "enableSmartChart"
        entityBuilder.property("enableSmartChart", 1).id(3, 9086149191211542649L)
            .flags(4);
        
        // Property "enableSmartText"
        entityBuilder.property("enableSmartText", 1).id(5, 122627739039685360L)
            .flags(4);
        
        // Property "enableThinPen"
        entityBuilder.property("enableThinPen", 1).id(4, 9143055248466171647L)
            .flags(4);
        
        // Property "id"
        entityBuilder.property("id", 6).id(1, 5004958833366540849L)
            .flags(133);
        
        entityBuilder.entityDone(); // end of "WriteSettingConfig"
        
        // Entity "ShareNetworkConfig"
        entityBuilder = modelBuilder.entity("ShareNetworkConfig");
        // ShareNetworkConfig keeps model id 4 although it is defined second. Its isPublicNetwork
        // has property id 1 and its id property has id 2, as in ShareNetworkConfig_.
        entityBuilder.id(4, 6936395081067925326L).lastPropertyId(2, 1409556161219257067L);
        entityBuilder.flags(1);
        
        // Property "isPublicNetwork"
        entityBuilder.property("isPublicNetwork", 1).id(1, 957819680935108659L)
            .flags(2);
        
        // Property "id"
        entityBuilder.property("id", 6).id(2, 1409556161219257067L)
            .flags(133);
        
        entityBuilder.entityDone(); // end of "ShareNetworkConfig"
        
        // Entity "LocalSettingConfig"
        otherEntityBuilder = modelBuilder.entity("LocalSettingConfig");
        // LocalSettingConfig has id 2. saveFormat and textureType hold the strings produced by the
        // converters in LocalSettingConfig, and no flags call is made for either.
        otherEntityBuilder.id(2, 8804536818013629895L).lastPropertyId(4, 6495069759757238004L);
        otherEntityBuilder.flags(1);
        
        // Property "saveFormat"
        otherEntityBuilder.property("saveFormat", 9).id(2, 125476436496395385L);
        
        // Property "bgType"
        otherEntityBuilder.property("bgType", 5).id(3, 4122853685422713388L)
            .flags(4);
        
        // Property "textureType"
        otherEntityBuilder.property("textureType", 9).id(4, 6495069759757238004L);
        
        // Property "id"
        otherEntityBuilder.property("id", 6).id(1, 9123440748343501208L)
            .flags(133);
        
        otherEntityBuilder.entityDone(); // end of "LocalSettingConfig"
        
        // Entity "PenSettingConfig"
        otherEntityBuilder = modelBuilder.entity("PenSettingConfig");
        // PenSettingConfig has id 3, and its last property id 4 belongs to strokeThickness. Its id
        // property is given flags 5, while the other three id properties are given 133.
        otherEntityBuilder.id(3, 6628374171736165814L).lastPropertyId(4, 3768301821541125964L);
        otherEntityBuilder.flags(1);
        
        // Property "type"
        otherEntityBuilder.property("type", 9).id(2, 7486712539275447621L);
        
        // Property "strokeColor"
        otherEntityBuilder.property("strokeColor", 5).id(3, 7212990812812357810L)
            .flags(4);
        
        // Property "strokeThickness"
        otherEntityBuilder.property("strokeThickness", 7).id(4, 3768301821541125964L)
            .flags(4);
        
        // Property "id"
        otherEntityBuilder.property("id", 6).id(1, 3476540518773651771L)
            .flags(5);
        
        otherEntityBuilder.entityDone(); // end of "PenSettingConfig"
        
        // The returned bytes are what createBoxStoreBuilder hands to the BoxStoreBuilder
        // constructor.
        return modelBuilder.build();
    }
    
}

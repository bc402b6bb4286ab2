/*
 * Builds the ObjectBox model for three entities, ApiToken, LoginCode and User, as a serialized
 * byte array and wraps it in a BoxStoreBuilder. createStoreBuilder calls buildModel first, then
 * registers the generated entity info for the same three entities. Every entity, property and
 * index is given a small id paired with a long uid. Each "last" id repeats the highest such pair
 * declared below it.
 */
package com.jalnovo.login.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxConfig {

    /**
     * Each call returns a new builder. The three entity registrations name the same entities that
     * buildModel declares.
     */
    public static BoxStoreBuilder createStoreBuilder() {
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModel());
        storeBuilder.entity(ApiToken_.__INSTANCE);
        storeBuilder.entity(LoginCode_.__INSTANCE);
        storeBuilder.entity(User_.__INSTANCE);
        return storeBuilder;
    }

    private static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair is ApiToken's id and uid, the highest of the three entity ids (LoginCode 1,
        // User 2, ApiToken 3), so a fourth entity would take id 4 and be named here.
        modelBuilder.lastEntityId(3, 3177793017731950934L);
        // The only index is the one on User.userId, index 1, with the same uid.
        modelBuilder.lastIndexId(1, 241065077954432210L);
        // No relations are declared, so the last relation id stays at zero.
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ApiToken");
        // lastPropertyId repeats refreshToken's id and uid, the highest of ApiToken's six
        // properties.
        entityBuilder.id(3, 3177793017731950934L).lastPropertyId(6, 4685124720481955486L);
        entityBuilder.property("id", 6).id(1, 7365584977331637642L).flags(5);
        entityBuilder.property("accessToken", 9).id(2, 1890145076314374695L);
        entityBuilder.property("tokenType", 9).id(3, 2822422609371009709L);
        entityBuilder.property("expiresTime", 6).id(4, 2472318530569163848L).flags(2);
        entityBuilder.property("state", 9).id(5, 8344293877419836890L);
        entityBuilder.property("refreshToken", 9).id(6, 4685124720481955486L);
        entityBuilder.entityDone();

        ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("LoginCode");
        // LoginCode's highest property is expireTime, id 7, and its uid appears here.
        entityBuilder1.id(1, 7918548600413343787L).lastPropertyId(7, 9087627478381914081L);
        entityBuilder1.property("id", 6).id(1, 3679200114792231066L).flags(5);
        entityBuilder1.property("url", 9).id(2, 5846512498878587814L);
        entityBuilder1.property("deviceSessionId", 9).id(3, 4791731191206314676L);
        entityBuilder1.property("code", 9).id(4, 7816980545405055040L);
        entityBuilder1.property("expiresIn", 6).id(5, 847916829156340219L).flags(2);
        entityBuilder1.property("codeExpiresIn", 6).id(6, 5677659026699250562L).flags(2);
        entityBuilder1.property("expireTime", 6).id(7, 9087627478381914081L).flags(4);
        entityBuilder1.entityDone();

        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("User");
        // User's highest property is loginTime, id 7, and its uid appears here.
        entityBuilder2.id(2, 487278047607349868L).lastPropertyId(7, 7048921574092356353L);
        entityBuilder2.property("id", 6).id(1, 964190322393372442L).flags(5);
        // userId is the only property carrying an index, and it uses the pair given to lastIndexId
        // above.
        entityBuilder2.property("userId", 9).id(2, 575686516676546665L).flags(2080).indexId(1, 241065077954432210L);
        entityBuilder2.property("userName", 9).id(3, 6725234983659106209L);
        entityBuilder2.property("avatarUrl", 9).id(4, 7010615014501980682L);
        entityBuilder2.property("accessToken", 9).id(5, 2073350722643174248L);
        entityBuilder2.property("expiredTime", 6).id(6, 7359282546137888566L).flags(2);
        entityBuilder2.property("loginTime", 6).id(7, 7048921574092356353L).flags(2);
        entityBuilder2.entityDone();

        // The serialized model is what the BoxStoreBuilder constructor receives.
        return modelBuilder.build();
    }

}

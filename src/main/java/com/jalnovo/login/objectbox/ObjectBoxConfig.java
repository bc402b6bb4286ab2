package com.jalnovo.login.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.e_2;

public class ObjectBoxConfig {

    /**
     * Each entity registered here has a block of the same name in buildModel: ApiToken, LoginCode
     * and User.
     */
    public static BoxStoreBuilder createStoreBuilder() {
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModel());
        storeBuilder.entity(ApiToken_.__INSTANCE);
        storeBuilder.entity(LoginCode_.__INSTANCE);
        storeBuilder.entity(User_.__INSTANCE);
        return storeBuilder;
    }

    /**
     * These literals hang together. The pairs given to d and e at the top recur in the ApiToken
     * header and on User's userId. Each block's f call repeats the number and value of its last
     * property. A change to one must be made to its partner too.
     */
    private static byte[] buildModel() {
        e_2 modelBuilder = new e_2();
        modelBuilder.d(3, 3177793017731950934L);
        modelBuilder.e(1, 241065077954432210L);
        modelBuilder.f(0, 0L);

        e_2.a_2 entityBuilder = modelBuilder.c("ApiToken");
        entityBuilder.e(3, 3177793017731950934L).f(6, 4685124720481955486L);
        entityBuilder.g("id", 6).d(1, 7365584977331637642L).c(5);
        entityBuilder.g("accessToken", 9).d(2, 1890145076314374695L);
        entityBuilder.g("tokenType", 9).d(3, 2822422609371009709L);
        entityBuilder.g("expiresTime", 6).d(4, 2472318530569163848L).c(2);
        entityBuilder.g("state", 9).d(5, 8344293877419836890L);
        entityBuilder.g("refreshToken", 9).d(6, 4685124720481955486L);
        entityBuilder.c();

        e_2.a_2 entityBuilder1 = modelBuilder.c("LoginCode");
        entityBuilder1.e(1, 7918548600413343787L).f(7, 9087627478381914081L);
        entityBuilder1.g("id", 6).d(1, 3679200114792231066L).c(5);
        entityBuilder1.g("url", 9).d(2, 5846512498878587814L);
        entityBuilder1.g("deviceSessionId", 9).d(3, 4791731191206314676L);
        entityBuilder1.g("code", 9).d(4, 7816980545405055040L);
        entityBuilder1.g("expiresIn", 6).d(5, 847916829156340219L).c(2);
        entityBuilder1.g("codeExpiresIn", 6).d(6, 5677659026699250562L).c(2);
        entityBuilder1.g("expireTime", 6).d(7, 9087627478381914081L).c(4);
        entityBuilder1.c();

        e_2.a_2 entityBuilder2 = modelBuilder.c("User");
        entityBuilder2.e(2, 487278047607349868L).f(7, 7048921574092356353L);
        entityBuilder2.g("id", 6).d(1, 964190322393372442L).c(5);
        entityBuilder2.g("userId", 9).d(2, 575686516676546665L).c(2080).e(1, 241065077954432210L);
        entityBuilder2.g("userName", 9).d(3, 6725234983659106209L);
        entityBuilder2.g("avatarUrl", 9).d(4, 7010615014501980682L);
        entityBuilder2.g("accessToken", 9).d(5, 2073350722643174248L);
        entityBuilder2.g("expiredTime", 6).d(6, 7359282546137888566L).c(2);
        entityBuilder2.g("loginTime", 6).d(7, 7048921574092356353L).c(2);
        entityBuilder2.c();

        return modelBuilder.a();
    }

}

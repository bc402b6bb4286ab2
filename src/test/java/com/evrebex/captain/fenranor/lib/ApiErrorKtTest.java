/*
 * Drives ApiErrorKt.parseError and errorHandleOf from Java, feeding them Retrofit HttpExceptions
 * built around a chosen body as well as plain exceptions and null, and records what the Kotlin
 * callbacks receive. parse collects the handler's code and ApiError into a list so each test can
 * read them by position; the lambdas return Unit.INSTANCE because Kotlin function types require a
 * value from Java. The cases cover a parsed body with upgrade details, empty and non-JSON bodies,
 * a network failure, several handlers including a null one, and a handler that throws.
 */
package com.evrebex.captain.fenranor.lib;

import static org.junit.Assert.assertEquals;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Server errors reach the engines' error handlers as (code, ApiError) through parseError.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiErrorKtTest {

    /**
     * Every HttpException here carries status 403; the code the handler gets comes from the body,
     * not from that status.
     */
    private static HttpException httpError(String body) {
        return new HttpException(Response.error(403, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    private static List<Object> parse(Throwable error) {
        List<Object> result = new ArrayList<>();
        ApiErrorKt.parseError(error, (code, apiError) -> {
            result.add(code);
            result.add(apiError);
            return Unit.INSTANCE;
        });
        return result;
    }

    @Test
    public void serverErrorBodyGivesItsCodeAndUpgradeInfo() {
        List<Object> r = parse(httpError(
                "{\"code\":403100100,\"message\":\"version\",\"detail\":{\"upgradeURL\":\"http://x/a.apk\",\"MD5\":\"ab\"}}"));
        // The body's code 403100100 comes out as VERSION_INVALID, and the detail's upgradeURL and
        // MD5 are read into the ApiError.
        assertEquals(ApiErrorKt.VERSION_INVALID, r.get(0));
        ApiError apiError = (ApiError) r.get(1);
        assertEquals("http://x/a.apk", apiError.getDetail().getUpgradeURL());
        assertEquals("ab", apiError.getDetail().getMD5());
    }

    @Test
    public void unreadableOrMissingBodiesAndOtherFailuresGiveFixedCodes() {
        // An empty body and plain text both give -1, as does a null throwable below.
        assertEquals(-1, parse(httpError("")).get(0));
        assertEquals(-1, parse(httpError("not json")).get(0));
        // The host name is only the exception's message; no lookup takes place.
        assertEquals(-321, parse(new UnknownHostException("apis.conference.example")).get(0));
        assertEquals(-1, parse(null).get(0));
    }

    @Test
    public void errorHandleCallsEveryHandlerGivenWithTheSameCode() {
        List<Integer> codes = new ArrayList<>();
        ApiErrorKt.errorHandleOf(new UnknownHostException("h"),
                (code, apiError) -> { codes.add(code); return Unit.INSTANCE; },
                null,
                (code, apiError) -> { codes.add(code); return Unit.INSTANCE; });
        assertEquals(2, codes.size());
        assertEquals(Integer.valueOf(-321), codes.get(0));
        assertEquals(Integer.valueOf(-321), codes.get(1));
    }

    @Test
    public void aHandlerThatFailsIsNotCalledAgainWithMinusOne() {
        List<Integer> codes = new ArrayList<>();
        try {
            ApiErrorKt.parseError(new UnknownHostException("h"), (code, apiError) -> {
                codes.add(code);
                // The handler's own exception must propagate out of parseError instead of sending
                // it back into the handler with -1; codes holding a single entry shows that.
                throw new IllegalStateException("handler failed");
            });
        } catch (IllegalStateException expected) {
            // the handler's own failure
        }
        assertEquals(1, codes.size());
        assertEquals(Integer.valueOf(-321), codes.get(0));
    }
}

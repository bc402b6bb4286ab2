/*
 * Client stub for the remote ::synevel::system::VolumeManager service, reading and setting a float
 * volume, a mute flag, an audio output mode and a sound mode. Each call is one round trip, and the
 * value sendRequest returns is the reply. A Request named with the service path plus a method id
 * is serialized and sent through the inherited sendRequest. The reply is wrapped in a Response,
 * whose result the shared GSON decodes to the declared return type. Arguments travel inside
 * VolumeManagerArgs holders, one per setter, so each value arrives as a named JSON field. The
 * request is released once the reply is wrapped, and the response only after its result is
 * decoded.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@RPCService("::synevel::system::VolumeManager")
public class VolumeManager extends Service {

    public static final String VERSION = "1.4";

    private static final Gson GSON = new Gson();

    /**
     * Notification type names share the service path prefix used by the method strings below.
     */
    public static final String ON_SOUND_MODE_CHANGE_NOTIFY = "::synevel::system::VolumeManager::kNotifyTypeOnSoundModeChange";

    public static final String ON_VOLUME_CHANGE_NOTIFY = "::synevel::system::VolumeManager::kNotifyTypeOnVolumeChange";

    public VolumeManager(String address, int port) throws WebsocketRpcException {
        this(address, port, null);
    }

    public VolumeManager(String address, int port, String id) throws WebsocketRpcException {
        // The name handed to super repeats the @RPCService value; keep both in step.
        super(address, port, "::synevel::system::VolumeManager", id);
    }

    public final float getVolume() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::VolumeManager::GetVolume");
        // If sendRequest throws, the method leaves before either release call runs, and the same
        // holds for every method here.
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // A reply of 0.75 yields 0.75f; a JSON null cannot be unboxed into the float return.
        float result = GSON.fromJson(resp.result(), Float.TYPE);
        resp.release();
        return result;
    }

    public final void setVolume(float volume) throws WebsocketRpcException {
        VolumeManagerArgs.SetVolume_FLOAT args_SetVolume_FLOAT = new VolumeManagerArgs.SetVolume_FLOAT();
        args_SetVolume_FLOAT.volume = volume;
        // Gson writes 0.5f as {"volume":0.5}. A NaN or infinite volume makes toJson throw
        // IllegalArgumentException before anything is sent, because a default Gson rejects those
        // values.
        Request req = new Request("::synevel::system::VolumeManager::SetVolume_FLOAT", GSON.toJson(args_SetVolume_FLOAT));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final boolean isMute() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::VolumeManager::IsMute");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The reply must hold a JSON boolean; a JSON null cannot be unboxed into the primitive.
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final void setMute(boolean on) throws WebsocketRpcException {
        VolumeManagerArgs.SetMute_BOOL args_SetMute_BOOL = new VolumeManagerArgs.SetMute_BOOL();
        args_SetMute_BOOL.on = on;
        // setMute(true) sends {"on":true}, using the key set by @SerializedName on the holder.
        Request req = new Request("::synevel::system::VolumeManager::SetMute_BOOL", GSON.toJson(args_SetMute_BOOL));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    /**
     * Unlike the other setters here, this one returns the boolean decoded from the reply instead
     * of discarding it.
     */
    public final boolean setAudioOutput(@AudioOutputMode int mode) throws WebsocketRpcException {
        VolumeManagerArgs.SetAudioOutput_AudioOutputMode args_SetAudioOutput_AudioOutputMode = new VolumeManagerArgs.SetAudioOutput_AudioOutputMode();
        // The mode int is sent unchecked; for example, 1 gives {"mode":1}.
        args_SetAudioOutput_AudioOutputMode.mode = mode;
        Request req = new Request("::synevel::system::VolumeManager::SetAudioOutput_AudioOutputMode", GSON.toJson(args_SetAudioOutput_AudioOutputMode));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        boolean result = GSON.fromJson(resp.result(), Boolean.TYPE);
        resp.release();
        return result;
    }

    public final int getAudioOutput() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::VolumeManager::GetAudioOutput");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // A fractional reply such as 1.5 makes Gson throw JsonSyntaxException rather than
        // truncating.
        int result = GSON.fromJson(resp.result(), Integer.TYPE);
        resp.release();
        return result;
    }

    public final List<Integer> getAvailableAudioOutputModeList() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::VolumeManager::GetAvailableAudioOutputModeList");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // The anonymous TypeToken subclass keeps the List<Integer> element type at runtime;
        // decoding into a raw List would give Double elements. An empty JSON array returns an
        // empty list, and a JSON null returns null.
        Type type = new TypeToken<List<Integer>>(){}.getType();
        List<Integer> result = GSON.fromJson(resp.result(), type);
        resp.release();
        return result;
    }

    public final void setSoundMode(@SoundMode int mode) throws WebsocketRpcException {
        VolumeManagerArgs.SetSoundMode_SoundMode args_SetSoundMode_SoundMode = new VolumeManagerArgs.SetSoundMode_SoundMode();
        // As with setAudioOutput, the int goes out unchecked under the key mode.
        args_SetSoundMode_SoundMode.mode = mode;
        Request req = new Request("::synevel::system::VolumeManager::SetSoundMode_SoundMode", GSON.toJson(args_SetSoundMode_SoundMode));
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        resp.result();
        resp.release();
    }

    public final int getSoundMode() throws WebsocketRpcException {
        Request req = new Request("::synevel::system::VolumeManager::GetSoundMode");
        Response resp = new Response(sendRequest(req.serialize()));
        req.release();
        // Decoded the same way as getAudioOutput, so the same rules for fractions and null apply.
        int result = GSON.fromJson(resp.result(), Integer.TYPE);
        resp.release();
        return result;
    }

}

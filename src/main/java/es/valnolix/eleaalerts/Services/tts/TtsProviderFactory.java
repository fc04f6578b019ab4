package es.valnolix.eleaalerts.Services.tts;

import android.content.Context;

/**
 * Text to speech provider: getInstance hands out the one TtsProviderImpl of the process.
 */
public abstract class TtsProviderFactory {

    private static TtsProviderFactory sInstance;

    public abstract void init(Context context);

    public abstract void say(String sayThis);

    public abstract void stopTTs();

    public abstract void shutdown();

    public static TtsProviderFactory getInstance() {
        if (sInstance == null) {
            sInstance = new TtsProviderImpl();
        }
        return sInstance;
    }
}

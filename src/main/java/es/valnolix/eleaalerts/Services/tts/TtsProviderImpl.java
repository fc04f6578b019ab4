/*
 * Wraps Android's TextToSpeech so a given text is spoken in Spanish when that language is
 * available, and repeated until stopped. init creates the engine once. say stores the text and
 * speaks at once only if onInit has already reported success; otherwise onInit speaks it when the
 * engine is ready. Each finished utterance triggers talk again unless stopTTs has set the stop
 * flag.
 */
package es.valnolix.eleaalerts.Services.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

public class TtsProviderImpl extends TtsProviderFactory implements TextToSpeech.OnInitListener {

    private TextToSpeech tts;
    private String textToSay;
    private Boolean stop = false;
    private Boolean init = false;

    @Override
    public void init(Context context) {
        Log.e("TtsProviderImpl", "TtsProviderImpl init");
        if (tts == null) {
            tts = new TextToSpeech(context, this);
        }
    }

    @Override
    public void say(String sayThis) {
        Log.d("TtsProviderImpl", "say:" + sayThis);
        this.textToSay = sayThis;
        this.stop = false;
        if (this.init) {
            this.talk();
        }
    }

    @Override
    public void onInit(int status) {
        Log.d("TtsProviderImpl", "onInit:" + status);
        if (status == TextToSpeech.SUCCESS) {

            init = true;

        }

        Locale loc = new Locale("es", "", "");
        // isLanguageAvailable returns a negative code when the language is missing or unsupported,
        // and the engine default is kept then.
        if (tts.isLanguageAvailable(loc) >= 0) {
            tts.setLanguage(loc);
        }

        // Repeat the text until stopTTs() is called
        tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            public void onUtteranceCompleted(String utteranceId) {
                Log.e("TtsProviderImpl", "onUtteranceCompleted " + stop.toString());
                if (!stop) {
                    talk();
                }
            }
        });

        this.talk();
    }

    private void talk() {
        Log.e("TtsProviderImpl", "talk:" + textToSay);
        if (textToSay != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The utterance id is what makes the engine report completion, which drives the repeat
            // loop. QUEUE_FLUSH drops anything still queued.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "theUtId");
            tts.speak(textToSay, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    @Override
    public void stopTTs() {
        // The current utterance is not cut off. When it completes, the listener sees stop and does
        // not repeat, and the null text makes talk do nothing.
        this.stop = true;
        this.textToSay = null;
    }

    @Override
    public void shutdown() {
        tts.shutdown();
    }
}

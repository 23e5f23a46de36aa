/*
 * Watches system settings and reports the music-stream volume, as a fraction from 0 to 1, to a
 * callback. register reads and reports the current level once, then subscribes to Settings.System
 * including descendants. Each onChange rereads the level and notifies only when it differs from
 * lastVolume, which both paths update. unregister stops the notifications that register started.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import audio.VolumeListener;

public final class VolumeObserver extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final HandleErrorCoroutine volumeSource;
    private final VolumeCallback callback;
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context, HandleErrorCoroutine volumeSource, VolumeCallback callback) {
        super(handler);
        this.context = context;
        // The "audio" service name and stream 3 used below are the standard AudioManager service
        // and music stream.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeSource = volumeSource;
        this.callback = callback;
    }

    private float readVolume() {
        AudioManager audioManager = this.audioManager;
        int streamVolume = audioManager.getStreamVolume(3);
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        // fails fast when no volume source was given
        this.volumeSource.getClass();
        // A zero maximum would divide by zero, so it, like a silent stream, gives 0. For example,
        // level 7 of 15 gives about 0.467.
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            return 0.0f;
        }
        float f = (float) streamVolume / streamMaxVolume;
        if (f > 1.0f) {
            return 1.0f;
        }
        return f;
    }

    public final void register() {
        // The level is reported once before subscribing, so the callback gets a baseline even if
        // no setting ever changes. The callback must also implement VolumeListener, or the cast
        // throws.
        this.lastVolume = readVolume();
        ((VolumeListener) this.callback).onVolumeChanged(this.lastVolume);
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public final void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        float readVolume = readVolume();
        // Exact float comparison: any settings change that leaves the ratio unchanged rereads the
        // same value and triggers no callback.
        if (readVolume != this.lastVolume) {
            this.lastVolume = readVolume;
            ((VolumeListener) this.callback).onVolumeChanged(readVolume);
        }
    }
}

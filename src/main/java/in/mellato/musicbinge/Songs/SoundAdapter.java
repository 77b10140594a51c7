/*
 * Shows each sound as a row with name, description, duration label, seek bar and a play/pause
 * button, and plays one sound at a time over a single MediaPlayer held in a static field. The
 * playing row is tracked by the static playingAudioPos and previousPlaingAudioPos and by each
 * SoundList's playing flag. Clicking a second row clears the first row's flag, redraws it and
 * releases the player before a new one is made. While a sound plays, a Timer moves the seek bar
 * and elapsed-time label once a second; it is cancelled on pause, switch and completion.
 */
package in.mellato.musicbinge.Songs;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.mellato.musicbinge.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SoundAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<SoundList> soundLists;
    /**
     * Static, so the player and both positions are shared by every adapter instance, with -1
     * meaning no row.
     */
    public static MediaPlayer mp;
    public  static int previousPlaingAudioPos = -1;
    public  static int playingAudioPos = -1;
    /**
     * One-slot array holding the current progress Timer; a fresh Timer is stored before each
     * schedule because a cancelled Timer cannot take new tasks.
     */
    Timer[] timer = {new Timer()};
    public SoundAdapter(Context context, ArrayList<SoundList> soundLists) {
        this.context = context;
        this.soundLists = soundLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.raw_sound, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.txtName.setText(soundLists.get(position).getSound_name());
        viewHolder.txtDesc.setText(soundLists.get(position).getDescription());

        // The icon follows the item's playing flag, so a recycled or refreshed row shows the right
        // state; a stopped row also resets its bar to zero.
        if (soundLists.get(position).isPlaying()) {
            viewHolder.imgPlayAudioLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.pause));
        } else {
            viewHolder.imgPlayAudioLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.play_button));
            viewHolder.sbAudioLeft.setProgress(0);
        }
        // No listener is attached, so dragging the bar does not seek the player.
        viewHolder.sbAudioLeft.setOnSeekBarChangeListener(null);

        // Read the track duration off the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
        // Reading metadata may fetch the remote file, which is why this runs on its own thread and
        // posts the text back through runOnUiThread.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {

        Map<String, String> headers = new HashMap<>();
        retriever.setDataSource(soundLists.get(position).getSound_file(), headers);

        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        retriever.release();

        // Duration in milliseconds is split into parts. For example, 3725000 gives 3725 s, 1 hour,
        // 2 minutes and 5 seconds, shown as "02:05"; hours are computed but not printed.
        long seconds = Long.parseLong(time) / 1000;

        long hours = seconds / 3600;
        long minutes = (seconds - (hours * 3600)) / 60;
        seconds = seconds - ((hours * 3600) + (minutes * 60));

        Activity activity = (Activity) context;
        long finalSeconds = seconds;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewHolder.txtAudioDurationLeft.setText(String.format("%02d:%02d", minutes, finalSeconds));
            }
        });
        } catch (IllegalArgumentException | IOException e) {
            // The file could not be read or has no duration: the label keeps its text.
            Log.e("TAG", "duration unreadable");
        }
            }
        }).start();

        // Pause position in milliseconds for this binding, read by seekTo when the same row is
        // resumed and reset to 0 on switch or completion.
        final int[] lastPlayedAt = {0};

        viewHolder.imgPlayAudioLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchronized(this) {

                    // Remember the row that was last started so a click on another row can stop
                    // it.
                    if (playingAudioPos != -1) {
                        previousPlaingAudioPos = playingAudioPos;
                    }

                    if (!soundLists.get(position).isPlaying()) {
                        playingAudioPos = position;


                        // Switching rows: the old row is marked stopped and redrawn, and the
                        // shared player is released so the branch below builds a new one for this
                        // row.
                        if (previousPlaingAudioPos != playingAudioPos && previousPlaingAudioPos != -1) {
                            soundLists.get(previousPlaingAudioPos).setPlaying(false);
                            notifyItemChanged(previousPlaingAudioPos);
                            viewHolder.sbAudioLeft.setProgress(0);
                            if (mp != null) {
                                mp.release();
                                mp = null;
                                timer[0].cancel();
                                lastPlayedAt[0] =0;
                            }

                        }
                        soundLists.get(position).setPlaying(true);


                        //Play audio


                        try {

                            viewHolder.imgPlayAudioLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.pause));
                            // A null player means a fresh start; otherwise the same row was paused
                            // and resumes from lastPlayedAt.
                            if (mp == null) {
                                mp = new MediaPlayer();
                                mp.setDataSource(soundLists.get(position).getSound_file());
                                // prepareAsync() returns at once and the stream buffers in the
                                // background. A file that cannot be set lands in the IOException
                                // handler below; a stream that then fails ends in the completion
                                // listener.
                                mp.prepareAsync();
                                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        // The bar's maximum is the track length in milliseconds,
                                        // so progress can be set straight from getCurrentPosition.
                                        viewHolder.sbAudioLeft.setMax(mp.getDuration());
                                        mp.start();
                                    }
                                });
                                // Cancels any earlier progress timer; a new one is created just
                                // below.
                                timer[0].cancel();
                            } else {
                                mp.seekTo(lastPlayedAt[0]);
                                mp.start();
                                viewHolder.sbAudioLeft.setMax(mp.getDuration());

                            }


                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // At the end of the track nothing plays, so both positions go
                                    // back to -1 and the row returns to its stopped look.
                                    previousPlaingAudioPos = -1;
                                    playingAudioPos = -1;
                                    mp.release();
                                    mp = null;
                                    soundLists.get(position).setPlaying(false);
                                    timer[0].cancel();
                                    viewHolder.imgPlayAudioLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.play_button));
                                    viewHolder.sbAudioLeft.setProgress(0);
                                    lastPlayedAt[0] =0;
                                }
                            });
                            timer = new Timer[]{new Timer()};
                            // Starts at once and repeats every 1000 ms on the timer's own thread.
                            // The label is posted to the UI thread using the same minute/second
                            // split as the duration above, and any error while reading the player
                            // is ignored for that tick.
                            timer[0].scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {
                                    if (mp != null) {
                                        try {
                                            viewHolder.sbAudioLeft.setProgress(mp.getCurrentPosition());

                                            long seconds = mp.getCurrentPosition() / 1000;

                                            long hours = seconds / 3600;
                                            long minutes = (seconds - (hours * 3600)) / 60;
                                            seconds = seconds - ((hours * 3600) + (minutes * 60));
                                            long finalSeconds = seconds;
                                            ((Activity)context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    viewHolder.txtAudioDurationLeft.setText(String.format("%02d:%02d", minutes, finalSeconds));
                                                }
                                            });
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }, 0, 1000);
                        } catch (IOException e) {
                            Log.e("TAG", "setDataSource() failed");
                            // The row goes back to play and the player that holds no file is dropped.
                            soundLists.get(position).setPlaying(false);
                            viewHolder.imgPlayAudioLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.play_button));
                            mp.release();
                            mp = null;
                        }

                    } else {
                        // Pause: the timer stops and the current position is saved before pausing,
                        // so the next click resumes there.
                        viewHolder.imgPlayAudioLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.play_button));
                        soundLists.get(position).setPlaying(false);
                        timer[0].cancel();
                        lastPlayedAt[0] = mp.getCurrentPosition();
                        mp.pause();
                    }

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return soundLists.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtDesc, txtAudioDurationLeft;
        SeekBar sbAudioLeft;
        ImageView imgPlayAudioLeft;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            sbAudioLeft = itemView.findViewById(R.id.sbAudioLeft);
            imgPlayAudioLeft = itemView.findViewById(R.id.imgPlayAudioLeft);
            txtAudioDurationLeft = itemView.findViewById(R.id.txtAudioDurationLeft);

        }
    }
}

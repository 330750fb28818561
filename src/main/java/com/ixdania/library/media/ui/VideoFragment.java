/*
 * Plays one video item with a play or pause button, position and duration labels, a seek bar from
 * 0 to 1000 and a speed picker. Playback follows page visibility: setUserVisibleHint records it
 * and calls start or stop, and initView calls start once the views exist. start plays only when
 * the page is visible and the local file is loaded. While the tick is posted, tickRunnable
 * refreshes labels, icon and seek bar every 500 ms. The MediaPlayer from the prepared listener is
 * kept for speed changes and dropped in stop.
 */
package com.ixdania.library.media.ui;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdania.library.R;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.utils.Utils;
import com.ixdania.library.wight.PopSpeed;

public class VideoFragment extends Fragment {

    private View rootView;
    /**
     * True while the user drags the seek bar, so the tick does not move the thumb under their
     * finger.
     */
    private boolean mainProcessInControl = false;

    private VideoView videoView = null;
    private TextView tvPos;
    private TextView tvDuration;
    private SeekBar progress;
    private ImageView ivControl;
    private TextView tvSpeed;
    /**
     * Set when the video is prepared and cleared by stop; while null, a speed change only shows
     * "not ready".
     */
    private MediaPlayer mediaPlayer = null;
    public boolean isVisibleToUser;
    private MediaItem mediaItem;

    public static VideoFragment newInstance(MediaItem mediaItem) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle data = new Bundle();
        data.putSerializable("mediaItem", mediaItem);
        videoFragment.setArguments(data);
        return videoFragment;
    }

    public void start() {
        // Can run before initView through setUserVisibleHint; mediaItem is still null then, so no
        // view is touched.
        if (isVisibleToUser) {
            if (mediaItem != null && mediaItem.syncLoaded()) {
                // The file is opened again on every start.
                videoView.setVideoPath(mediaItem.getFilePath());
                videoView.start();
                tickHandler.post(tickRunnable);
            }
        }
    }

    public void stop() {
        if (videoView != null) {
            // Removing the tick first stops the refresh from polling a stopped view.
            tickHandler.removeCallbacks(tickRunnable);
            videoView.stopPlayback();
            // The old player is gone after stopPlayback, so the speed picker reports not ready
            // until the next prepare.
            mediaPlayer = null;
        }
    }

    private boolean isPlaying() {
        return videoView != null ? videoView.isPlaying() : false;
    }

    private void seekTo(int millis) {
        if (videoView != null) videoView.seekTo(millis);
    }

    private int getCurrentPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    private int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    private void pause() {
        if (videoView != null) {
            videoView.pause();
            ivControl.setImageResource(R.drawable.icon_big_video_pause);
        }
    }

    private void resume() {
        if (videoView != null) {
            videoView.start();
            ivControl.setImageResource(R.drawable.icon_big_video_play);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mediaItem = (MediaItem) getArguments().getSerializable("mediaItem");
        videoView = rootView.findViewById(R.id.videoView);
        ivControl = rootView.findViewById(R.id.iv_control);
        tvPos = rootView.findViewById(R.id.tv_pos);
        tvDuration = rootView.findViewById(R.id.tv_duration);
        progress = rootView.findViewById(R.id.progress);
        tvSpeed = rootView.findViewById(R.id.tv_speed);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                mainProcessInControl = true;
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the 0 to 1000 bar onto milliseconds, e.g. 250 on an 80000 ms video gives
                // 20000; the long cast keeps a product such as 1000 × 3,000,000 ms from
                // overflowing int.
                seekTo((int) ((long) progress.getProgress() * getDuration() / 1000));
                mainProcessInControl = false;
            }
        });
        tvSpeed.setOnClickListener(v -> {
            PopSpeed.show(getContext(), v, speed -> {
                if (mediaPlayer != null) {
                    try {
                        // PlaybackParams needs API 23; on older versions the chosen speed is
                        // ignored with no message.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PlaybackParams p = mediaPlayer.getPlaybackParams();
                            p.setSpeed(speed);
                            mediaPlayer.setPlaybackParams(p);
                            tvSpeed.setText(String.format("%dX", speed));
                        }
                    } catch (Exception e) {
                        // Any failure while changing speed shows a toast, and the label keeps its
                        // old text.
                        Toast.makeText(getActivity(), speed + "X fail", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "not ready", Toast.LENGTH_SHORT).show();
                }
            });
        });
        videoView.setOnPreparedListener(mp -> mediaPlayer = mp);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        ivControl.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                resume();
            }
        });
        // Covers a page that was already visible before its views existed.
        start();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_play, container, false);
        return rootView.getRootView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called as pages change; start still waits for the views and a loaded file, and stop
        // skips when there is no view yet.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            start();
        } else {
            stop();
        }
    }

    private Handler tickHandler = new Handler();
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Returning here also skips the repost, which ends the loop once the activity is
                // gone.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                if (isPlaying()) {
                    ivControl.setImageResource(R.drawable.icon_big_video_play);
                } else {
                    ivControl.setImageResource(R.drawable.icon_big_video_pause);
                }
                tvDuration.setText(Utils.formatTime(getDuration()));
                tvPos.setText(Utils.formatTime(getCurrentPosition()));
                if (!mainProcessInControl) {
                    // Position in thousandths of the duration, e.g. 20000 of 80000 ms gives 250; a
                    // zero duration throws, and the catch swallows it.
                    progress.setProgress((int) (getCurrentPosition() * 1000L / getDuration()));
                }
            } catch (Exception e) {
            }
            // Reposted even after an exception, so one failed tick does not stop the updates; only
            // stop removes it.
            tickHandler.postDelayed(this, 500);
        }
    };


}

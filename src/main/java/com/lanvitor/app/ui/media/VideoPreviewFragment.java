/*
 * Plays a media item's video file in a VideoView, with play/pause, save, share and delete buttons
 * and a progress readout. The item arrives in the arguments bundle set by newInstance. initView
 * reads it back, wires the buttons and calls start. While playback runs, a Handler tick refreshes
 * the play icon, the time text and the progress bar; start and resume post it, and pause and stop
 * cancel it. Visibility changes arrive through setUserVisibleHint, which pauses or resumes, and
 * the prepared listener keeps a first load that happens off screen paused.
 */
package com.lanvitor.app.ui.media;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentVideoPreviewBinding;
import com.lanvitor.app.utils.MediaShareUtils;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class VideoPreviewFragment extends BaseFragment<FragmentVideoPreviewBinding> {

    /**
     * Read from the arguments in initView; start does nothing while this is still null.
     */
    private MediaItem mediaItem;
    /**
     * When true, the tick skips writing the playback position into the progress bar.
     */
    private boolean isControlProgress = false;
    /**
     * Player handed over by the prepared callback; stop clears it.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Lets the prepared callback park a not-yet-visible video only on its first load.
     */
    private boolean isFirstLoad = true;

    /**
     * Stores the item under the "mediaItem" key that initView reads back, so the two keys must
     * stay the same.
     */
    public static VideoPreviewFragment newInstance(MediaItem mediaItem) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaItem", mediaItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing unless the fragment is visible and has an item; otherwise it loads the file
     * path, starts playback and starts the tick loop.
     */
    public void start() {
        if (isVisible() == false) {
            return;
        }
        if (mediaItem == null) {
            return;
        }
        binding.videoView.setVideoPath(mediaItem.getFilePath());
        binding.videoView.start();
        tickHandler.post(tickRunnable);
    }

    /**
     * The tick is cancelled first so it stops reading the VideoView before playback is torn down.
     */
    public void stop() {
        tickHandler.removeCallbacks(tickRunnable);
        binding.videoView.stopPlayback();
        mediaPlayer = null;
    }

    private boolean isPlaying() {
        return binding.videoView.isPlaying();
    }

    private void seekTo(int position) {
        binding.videoView.seekTo(position);
    }

    private int getCurrentPosition() {
        return binding.videoView.getCurrentPosition();
    }

    private int getDuration() {
        return binding.videoView.getDuration();
    }

    private void pause() {
        binding.videoView.pause();
        // The icon is set here because removing the tick stops it from refreshing the icon.
        binding.ivGalleryMenuPlay.setImageResource(R.drawable.ic_gallery_menu_play);
        tickHandler.removeCallbacks(tickRunnable);
    }

    private void resume() {
        binding.videoView.start();
        binding.ivGalleryMenuPlay.setImageResource(R.drawable.ic_gallery_menu_pause);
        tickHandler.post(tickRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mediaItem = (MediaItem) getArguments().getSerializable("mediaItem");
        binding.ivGalleryMenuPlay.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                resume();
            }
        });

        binding.videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            binding.pbVideoProgress.setMax(mediaPlayer.getDuration());
            // If the video loads while the fragment is not user-visible, the first load is paused,
            // parked at 1 ms and shown with an empty bar so it does not play off screen; later
            // loads are left alone.
            if (getUserVisibleHint() == false && isFirstLoad) {
                pause();
                binding.videoView.seekTo(1);
                isFirstLoad = false;
                binding.pbVideoProgress.setProgress(0);
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The tick only moves the bar while playing, so at completion the bar is filled to
                // max here instead of stopping at the last tick's position.
                binding.pbVideoProgress.setProgress(binding.pbVideoProgress.getMax());
            }
        });
        binding.ivGalleryMenuSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save and delete go to a static listener on MediaPreviewActivity and are silently
                // skipped when none is set.
                if (MediaPreviewActivity.onMediaActionListener != null) {
                    MediaPreviewActivity.onMediaActionListener.onSave(mediaItem);
                }
            }
        });
        binding.ivGalleryMenuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareMediaItem(Arrays.asList(mediaItem));
            }
        });
        binding.ivGalleryMenuDelete.setOnClickListener(v -> {
            if (MediaPreviewActivity.onMediaActionListener != null) {
                MediaPreviewActivity.onMediaActionListener.onDelete(getActivity(), mediaItem);
            }
        });
        // Sharing is offered only for local files.
        if (mediaItem.getSourceType() == MediaItem.SOURCE_FILE) {
            binding.ivGalleryMenuShare.setVisibility(View.VISIBLE);
        } else {
            binding.ivGalleryMenuShare.setVisibility(View.GONE);
        }
        start();
    }

    private void toShareMediaItem(List<MediaItem> mediaItems) {
        // Here the share list always holds just this fragment's item.
        startActivity(MediaShareUtils.toShareMediaIntent(context(), mediaItems));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; with no binding there is nothing to pause
        // or resume.
        if (binding == null) {
            return;
        }
        if (isVisibleToUser) {
            resume();
        } else {
            pause();
        }
    }

    private Handler tickHandler = new Handler();
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                //每16ms刷新一次播放按钮状态和播放进度
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    // Returning without reposting ends the loop once the activity is gone or
                    // finishing.
                    return;
                }
                if (isPlaying()) {
                    binding.ivGalleryMenuPlay.setImageResource(R.drawable.ic_gallery_menu_pause);
                } else {
                    binding.ivGalleryMenuPlay.setImageResource(R.drawable.ic_gallery_menu_play);
                }
                binding.tvVideoProgress.setText(String.format("%s / %s", Utils.formatTime(getCurrentPosition()), Utils.formatTime(getDuration())));
                // A paused or finished video keeps its bar where it was, since the bar only
                // advances while playing.
                if (isControlProgress == false && binding.videoView.isPlaying()) {
                    binding.pbVideoProgress.setProgress(getCurrentPosition());
                }
            } catch (Exception e) {

            }
            // Reposts even after a caught exception, so one failed read does not end the loop.
            tickHandler.postDelayed(this, 16);
        }
    };
}

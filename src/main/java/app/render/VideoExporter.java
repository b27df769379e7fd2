/*
 * Drives a multi-clip video export or preview on its own thread. exportLoop builds one looping
 * background decoder from sourceFile and a short queue of clip decoders, starts a DispatchTask
 * thread for each through startDecoder, and then steps them in a paced frame loop. The head of
 * activeDecoders is the clip on screen. The second entry waits paused until unpauseLast releases
 * it for the transition that GlImageRenderer draws, and advanceClip then drops the head and queues
 * the next path. Per-clip settings come from parallel lists indexed by clip position, and progress
 * is pushed to ActivityEditVideo through callback.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.widget.ProgressBar;

import app.camera.callback.PermissionHelper;
import app.effect.ClipEffect;
import app.task.DispatchTask;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.egl.MyGLSurfaceView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class VideoExporter implements Runnable {
   public MyGLSurfaceView glView;
   /**
    * Queue of clip decoders in play order: index 0 drives the renderer's selected clip and cut
    * logic, and a second entry, if present, is the prefetched next clip.
    */
   public ArrayList activeDecoders;
   /**
    * Polled between steps of exportLoop and its readiness wait, so setting it stops a pass at its
    * next check rather than at once.
    */
   public boolean cancelled;
   /**
    * Position of the next clip to create, not of the one on screen; each creation reads every
    * per-clip list at this index and then increments it.
    */
   public int clipIndex;
   public ArrayList cutTasks;
   public ArrayList stickerTracks;
   public ArrayList effectsB;
   public int maxFrames;
   public ArrayList effectsA;
   public ArrayList inputPaths;
   public boolean encoding;
   /**
    * Counts started passes; with encoding set, any value above zero makes the next pass return at
    * once.
    */
   public int restartCount;
   public ArrayList clipDurations;
   /**
    * Monitor used by waitForFrame; whoever lets the export loop continue must notify on this same
    * object.
    */
   public Object lock;
   public VideoDecoder currentClip;
   public File sourceFile;
   /**
    * Set when the background decoder reports flag 4 on an output buffer; the frame loop then
    * releases every decoder and ends the pass.
    */
   public boolean finished;
   public boolean firstClipDone;
   public int surfaceHeight;
   public ArrayList clipInfos;
   /** The template's clip slots (app.choose.MediaItemEvent), indexed like clipInfos; startMs is the chosen trim start. */
   public ArrayList clipList;
   public boolean outroStarted;
   public boolean introEnabled;
   public PermissionHelper callback;
   public GlImageRenderer renderer;
   public long durationUs;
   public boolean keepAspect;
   /**
    * While true, the frame loop only sleeps in 10 ms steps and feeds nothing.
    */
   public boolean stalled;
   public int frameCount;
   public int surfaceWidth;

   /**
    * Non-positive values return without sleeping. An interrupt is printed and swallowed, so the
    * call can return early.
    */
   public static void sleepMillis(int millis) {
      if (millis > 0) {
         try {
            Thread.sleep((long)millis);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   // Pushes one sample into the decoder and marks it ready once enough frames have been decoded.
   public static void decodeStep(VideoExporter exporter, VideoDecoder decoder) {
      // Before each sample is queued, frameIndex counts it, and the decoder is marked finished
      // under one of three rules. A background decoder needs more than 10 samples. A clip with
      // targetTimeUs set needs a sample at least 100000 µs past the target: a target of 2,000,000
      // is met by a sample time of 2,100,000. Any other clip needs more than 5 samples.
      if (decoder.useExtractor) {
         int inputIndex = decoder.codec.dequeueInputBuffer(10000L);
         if (inputIndex >= 0) {
            ByteBuffer buffer = decoder.inputBuffers[inputIndex];
            int sampleSize = decoder.extractor.readSampleData(buffer, 0);
            if (sampleSize < 0) {
               // readSampleData returned a negative size, so an empty buffer with flag 4 is queued
               // instead of a sample, and the extractor is not advanced.
               decoder.codec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
            } else {
               long sampleTime = decoder.extractor.getSampleTime();
               decoder.codec.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, 0);
               int frames = decoder.frameIndex + 1;
               decoder.frameIndex = frames;
               if (decoder.isBackground) {
                  if (frames > 10) {
                     decoder.markFinished();
                  }
               } else {
                  long targetTime = decoder.targetTimeUs;
                  if (targetTime > 0L) {
                     if (sampleTime - 100000L >= targetTime) {
                        decoder.markFinished();
                     }
                  } else if (frames > 5) {
                     decoder.markFinished();
                  }
               }
               decoder.extractor.advance();
            }
         }

         int outputIndex = decoder.codec.dequeueOutputBuffer(decoder.bufferInfo, 10000L);
         // Only a real buffer index passes; the three negative status codes and any other negative
         // value are skipped. The true argument sends the frame to the decoder's SurfaceTexture.
         if (outputIndex != -3 && outputIndex != -2 && outputIndex != -1 && outputIndex >= 0) {
            decoder.codec.releaseOutputBuffer(outputIndex, true);
            int flags = decoder.bufferInfo.flags;
            if ((flags & 4) != 0 && decoder.isBackground) {
               // The background track reaching flag 4 ends the whole export pass, not just this
               // decoder.
               exporter.finished = true;
               decoder.release();
            } else if ((flags & 1) != 0 && decoder.isBackground) {
               decoder.markFinished();
            }
         }
      } else {
         // Without an extractor there is nothing to queue, so one call counts a frame and marks
         // the decoder finished.
         ++decoder.frameIndex;
         decoder.markFinished();
      }
   }

   /**
    * Unlike advanceClip, this drops nothing, checks no bounds and creates the decoder unpaused.
    * Every per-clip list must hold an entry at clipIndex, or get throws. exportLoop calls it twice
    * in a row to start the outro's two clips together.
    */
   public final void addNextClip() {
      File file = new File((String)this.inputPaths.get(this.clipIndex));
      boolean flip = (Boolean)this.stickerTracks.get(this.clipIndex);
      ((Boolean)this.effectsB.get(this.clipIndex)).booleanValue();
      SurfaceTexture texture = this.renderer.swapGroup(flip, false).surfaceTexture;
      int index = this.clipIndex;
      boolean loop = (Boolean)this.effectsB.get(index);
      ((Integer)this.effectsA.get(this.clipIndex)).intValue();
      VideoDecoder decoder = new VideoDecoder(file, texture, index, loop);
      decoder.paused = false;
      // Each clip starts at the offset stored in clipDurations, and setClip attaches its
      // ClipEffect before the feeding thread starts.
      decoder.seek((Float)this.clipDurations.get(this.clipIndex));
      decoder.setClip((ClipEffect)this.clipInfos.get(this.clipIndex));
      this.startDecoder(decoder);
      this.activeDecoders.add(decoder);
      ++this.clipIndex;
   }

   /**
    * Releases the clip that just ended and, if paths remain, queues the next one paused behind the
    * now-playing clip. With 3 paths and clipIndex 2, clip 2 is queued. At clipIndex 3 nothing is
    * added and the queue only shrinks.
    */
   public final void advanceClip() {
      if (this.activeDecoders.size() > 0) {
         VideoDecoder removed = (VideoDecoder)this.activeDecoders.remove(0);
         removed.release();
      }

      // With introEnabled, clip creation stops at position 3 so that the frame loop's outro branch
      // can add clips 3 and 4 itself.
      if (this.introEnabled && this.clipIndex == 3) {
         return;
      }

      if (this.inputPaths.size() > 1 && this.clipIndex < this.inputPaths.size()) {
         File file = new File((String)this.inputPaths.get(this.clipIndex));
         boolean flip = (Boolean)this.stickerTracks.get(this.clipIndex);
         ((Boolean)this.effectsB.get(this.clipIndex)).booleanValue();
         SurfaceTexture texture = this.renderer.swapGroup(flip, false).surfaceTexture;
         int index = this.clipIndex;
         boolean loop = (Boolean)this.effectsB.get(index);
         ((Integer)this.effectsA.get(this.clipIndex)).intValue();
         VideoDecoder decoder = new VideoDecoder(file, texture, index, loop);
         // Created paused so that feedDecoder holds it once it is ready, until unpauseLast starts
         // the next transition.
         decoder.paused = true;
         decoder.seek((Float)this.clipDurations.get(this.clipIndex));
         decoder.setClip((ClipEffect)this.clipInfos.get(this.clipIndex));
         this.startDecoder(decoder);
         this.activeDecoders.add(decoder);
         ++this.clipIndex;
      }

   }

   /**
    * Safe to call twice in a row, as the frame loop does: currentClip is nulled, and the list is
    * emptied even if some release throws, since each of those exceptions is swallowed.
    */
   public final void releaseAll() {
      VideoDecoder background = this.currentClip;
      if (background != null) {
         background.release();
         this.currentClip = null;
      }

      Iterator iterator = this.activeDecoders.iterator();

      while(iterator.hasNext()) {
         VideoDecoder decoder = (VideoDecoder)iterator.next();

         try {
            decoder.release();
         } catch (Exception e) {
         }
      }

      this.activeDecoders.clear();
   }

   /**
    * Needs at least two queued decoders: with one, the last entry is the playing clip itself and
    * is left alone.
    */
   public final void unpauseLast() {
      int size = this.activeDecoders.size();
      if (size > 1) {
         VideoDecoder last = (VideoDecoder)this.activeDecoders.get(size - 1);
         if (last.paused) {
            last.paused = false;
         }
      }

   }

   /**
    * Advances a decoder by at most one sample in and one frame out, and only once both it and the
    * background decoder report isFinished; before that the call does nothing. A ready decoder that
    * is still paused is held still.
    */
   public final void feedDecoder(VideoDecoder decoder) {
      if (decoder.isFinished() && decoder.paused) {
         return;
      }

      if (decoder.isFinished() && this.currentClip.isFinished()) {
         if (decoder.useExtractor) {
            int inputIndex = decoder.codec.dequeueInputBuffer(10000L);
            if (inputIndex >= 0) {
               ByteBuffer buffer = decoder.inputBuffers[inputIndex];
               int sampleSize = decoder.extractor.readSampleData(buffer, 0);
               if (sampleSize < 0) {
                  decoder.codec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
               } else {
                  long sampleTime = decoder.extractor.getSampleTime();
                  decoder.codec.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, 0);
                  ++decoder.frameIndex;
                  decoder.extractor.advance();
               }
            }

            int outputIndex = decoder.codec.dequeueOutputBuffer(decoder.bufferInfo, 10000L);
            if (outputIndex != -3 && outputIndex != -2 && outputIndex != -1) {
               if (outputIndex < 0) {
                  return;
               }

               decoder.codec.releaseOutputBuffer(outputIndex, true);
               boolean endOfStream;
               if ((decoder.bufferInfo.flags & 4) != 0) {
                  endOfStream = true;
               } else {
                  endOfStream = false;
               }

               // A background track ending is handled as in decodeStep: the pass is flagged
               // finished and the decoder released.
               if (endOfStream && decoder.isBackground) {
                  this.finished = true;
                  decoder.release();
                  return;
               }

               // A clip ending early also forces the cut: the paused next clip is released and,
               // unless this was the last path, the queue advances. With 3 paths, textureId 1
               // triggers advanceClip, and textureId 2 triggers nothing.
               if (endOfStream && !decoder.isBackground) {
                  this.unpauseLast();
                  int lastIndex = this.inputPaths.size() - 1;
                  int clip = decoder.textureId;
                  if (clip < lastIndex) {
                     this.renderer.animating = false;
                     if (clip < this.inputPaths.size() - 1 && decoder.isFinished()) {
                        this.renderer.clipChanged = true;
                        this.renderer.pendingClip = (ClipEffect)this.clipInfos.get(clip);
                        this.advanceClip();
                     }
                  }
               }
            }
            return;
         }

         // Non-extractor decoders only count frames here.
         ++decoder.frameIndex;
      }
   }

   public final void startDecoder(VideoDecoder decoder) {
      if (decoder == null) {
         return;
      }

      // Each call starts a new thread, so a decoder passed twice would be fed by two threads.
      Thread thread = new Thread(new DispatchTask(20, this, decoder));
      thread.start();
   }

   public final void waitForFrame() {
      synchronized(this.lock) {
         // The render thread is woken while lock is held. Because any notify must also take lock,
         // it cannot fire before wait releases the monitor, so the wake-up is not lost. An
         // interrupt surfaces as a RuntimeException that ends this thread's loop.
         RenderThread helper = this.glView.renderThread;
         if (helper != null) {
            helper.wake();
         }

         try {
            this.lock.wait();
         } catch (InterruptedException e) {
            throw new RuntimeException(e);
         }
      }
   }

   public final void exportLoop() {
      while (true) {
      if (this.cancelled) {
         return;
      }

      // From the second pass on, an encoding exporter only reports playing and returns instead of
      // rebuilding the decoders, so an encode covers one pass.
      if (this.encoding && this.restartCount > 0) {
         PermissionHelper listener = this.callback;
         if (listener != null) {
            listener.setVideoPlaying(true);
         }
         return;
      }

      // Resets per-pass state. The background decoder replays sourceFile through the overlay
      // texture and loops. The first clip plays, and the second is created paused so the cut has
      // frames ready.
      this.frameCount = 0;
      this.firstClipDone = false;
      ++this.restartCount;
      this.clipIndex = 0;
      this.finished = false;
      this.releaseAll();
      GlImageRenderer renderer = this.renderer;
      SurfaceTexture overlayTexture = renderer.overlayGroup.surfaceTexture;
      // The fourth argument is true, so the background decoder loops. Its remainingUs starts at
      // durationUs and counts down, and the frame loop ends early once it falls to 100000 µs.
      VideoDecoder background = new VideoDecoder(this.sourceFile, overlayTexture, 0, true);
      this.currentClip = background;
      background.paused = false;
      background.remainingUs = this.durationUs;
      background.isBackground = true;

      File file = new File((String)this.inputPaths.get(this.clipIndex));
      boolean flip = (Boolean)this.stickerTracks.get(this.clipIndex);
      ((Boolean)this.effectsB.get(this.clipIndex)).booleanValue();
      // Only the first clip passes true to swapGroup; the prefetched clip and every later clip
      // pass false.
      SurfaceTexture texture = renderer.swapGroup(flip, true).surfaceTexture;
      int index = this.clipIndex;
      boolean loop = (Boolean)this.effectsB.get(index);
      ((Integer)this.effectsA.get(this.clipIndex)).intValue();
      VideoDecoder firstClip = new VideoDecoder(file, texture, index, loop);
      firstClip.paused = false;
      firstClip.seek((Float)this.clipDurations.get(this.clipIndex));
      firstClip.setClip((ClipEffect)this.clipInfos.get(this.clipIndex));
      this.activeDecoders.add(firstClip);
      ++this.clipIndex;
      // Indexed by textureId, which here equals the position the clip was created at.
      renderer.pendingClip = (ClipEffect)this.clipInfos.get(firstClip.textureId);

      // With a single path, only the background decoder and one clip decoder run.
      if (this.inputPaths.size() > 1) {
         File nextFile = new File((String)this.inputPaths.get(this.clipIndex));
         boolean nextFlip = (Boolean)this.stickerTracks.get(this.clipIndex);
         ((Boolean)this.effectsB.get(this.clipIndex)).booleanValue();
         SurfaceTexture nextTexture = renderer.swapGroup(nextFlip, false).surfaceTexture;
         int nextIndex = this.clipIndex;
         boolean nextLoop = (Boolean)this.effectsB.get(nextIndex);
         ((Integer)this.effectsA.get(this.clipIndex)).intValue();
         VideoDecoder nextClip = new VideoDecoder(nextFile, nextTexture, nextIndex, nextLoop);
         nextClip.paused = true;
         nextClip.seek((Float)this.clipDurations.get(this.clipIndex));
         nextClip.setClip((ClipEffect)this.clipInfos.get(this.clipIndex));
         this.activeDecoders.add(nextClip);
         ++this.clipIndex;
      }

      if (!this.cancelled) {
         // Every decoder gets its own feeding thread only after the whole queue is built.
         this.startDecoder(this.currentClip);
         Iterator iterator = this.activeDecoders.iterator();

         while(iterator.hasNext()) {
            this.startDecoder((VideoDecoder)iterator.next());
         }
      }

      // Wait until the background track and all clip decoders are prepared, or the export is cancelled.
      while(true) {
         boolean backgroundReady = this.currentClip.isFinished();
         boolean clipsReady = true;
         Iterator iterator = this.activeDecoders.iterator();

         while(iterator.hasNext()) {
            // The inner loop stops at the first decoder that is not ready. An empty queue counts
            // as ready.
            clipsReady = ((VideoDecoder)iterator.next()).isFinished();
            if (!clipsReady) {
               break;
            }
         }

         if (backgroundReady && clipsReady || this.cancelled) {
            break;
         }

         sleepMillis(10);
      }

      if (this.cancelled) {
         return;
      }

      PermissionHelper listener = this.callback;
      if (listener != null) {
         // false is reported once everything is prepared, and true only by the encoding early
         // return.
         listener.setVideoPlaying(false);
      }

      boolean endOfStream = false;
      boolean done = false;
      boolean allReady = false;
      long elapsedUs = 0L;

      while(!this.cancelled && !done) {
         if (this.finished) {
            this.releaseAll();
            break;
         }

         if (this.stalled) {
            sleepMillis(10);
            continue;
         }

         // Once the background decoder shows flag 4, endOfStream stays true for the rest of the
         // pass, and delta remains 0 from then on.
         if ((this.currentClip.bufferInfo.flags & 4) != 0) {
            endOfStream = true;
         }

         long frameStart = System.currentTimeMillis();
         long delta;
         if (!endOfStream) {
            delta = 0L;

            try {
               this.feedDecoder(this.currentClip);
               VideoDecoder current = this.currentClip;
               // delta comes from the background decoder's last presentation time and is later
               // added to elapsedUs, which drives both progress bars.
               delta = current.computeDelta(current.bufferInfo.presentationTimeUs, System.currentTimeMillis() * 1000L);
               if (this.currentClip.remainingUs <= 100000L) {
                  break;
               }
            } catch (Exception e) {
               sleepMillis(20);
               e.toString();
            }
         } else {
            delta = 0L;
         }

         for(int position = 0; position < this.activeDecoders.size(); ++position) {
            VideoDecoder decoder = (VideoDecoder)this.activeDecoders.get(position);

            try {
               this.feedDecoder(decoder);
            } catch (Exception e) {
               sleepMillis(20);
               e.toString();
               continue;
            }

            int clip = decoder.textureId;
            if (position == 0) {
               renderer.selectedIndex = clip;
            }

            if (!decoder.paused) {
               decoder.computeDelta(decoder.bufferInfo.presentationTimeUs, System.currentTimeMillis() * 1000L);
            }

            // Latches: once the background and any queued decoder are both ready, waitForFrame
            // runs every iteration.
            if (!allReady) {
               allReady = this.currentClip.isFinished() && decoder.isFinished();
            }

            // The clip is inside its transition window: blend towards the next clip.
            if (position == 0 && decoder.remainingUs <= decoder.transitionUs && clip < this.inputPaths.size() - 1) {
               this.unpauseLast();
               if (!this.outroStarted) {
                  ClipEffect effect = decoder.clipEffect;
                  renderer.animating = true;
                  renderer.transitionClip = effect;
                  int transitionLength = decoder.transitionUs;
                  // With transitionUs 1,000,000 and remainingUs 250,000, progress is 750,000 /
                  // 1,000,000 = 0.75. The clamps cover remainingUs going negative (over 1) or
                  // exceeding transitionUs (below 0).
                  float progress = (transitionLength - decoder.remainingUs) * 1.0F / transitionLength;
                  if (progress < 0.0F) {
                     progress = 0.0F;
                  }

                  if (progress > 1.0F) {
                     progress = 1.0F;
                  }

                  renderer.transitionProgress = progress;
                  if (this.activeDecoders.size() > 1) {
                     // During the blend the renderer is pointed at the incoming clip, overriding
                     // the head clip chosen above.
                     renderer.selectedIndex = ((VideoDecoder)this.activeDecoders.get(1)).textureId;
                  }
               }
            }

            // The head clip has run out: the blend stops and the queue advances, but only once the
            // clip reports isFinished; otherwise the cut is retried on later frames.
            if (position == 0 && decoder.remainingUs <= 0L && clip < this.inputPaths.size() - 1) {
               renderer.animating = false;
               if (clip < this.inputPaths.size() - 1 && decoder.isFinished()) {
                  renderer.clipChanged = true;
                  renderer.pendingClip = (ClipEffect)this.clipInfos.get(clip);
                  this.advanceClip();
               }
            }

            boolean hd = this.keepAspect;
            int zoom = this.surfaceWidth;
            int crop = this.surfaceHeight;
            renderer.keepAspect = hd;
            renderer.surfaceWidth = zoom;
            renderer.surfaceHeight = crop;
            if (hd) {
               renderer.outputWidth = 1920;
               renderer.outputHeight = 1520;
            }

            if (hd && !this.firstClipDone) {
               this.firstClipDone = true;
               renderer.clipChanged = true;
            }

            // With keepAspect, any decoder reaching zero remaining time ends the pass. Otherwise
            // only the outro's clips 3 or 4 reaching zero do.
            if (hd && decoder.remainingUs <= 0L || this.outroStarted && decoder.remainingUs <= 0L && (clip == 3 || clip == 4)) {
               done = true;
               break;
            }
         }

         // Every queued clip is gone and creation stopped at 3, so the outro clips 3 and 4 are
         // added together. pendingClip is set to entry 4 between the two calls, so at least five
         // entries are needed in every per-clip list.
         if (this.activeDecoders.size() == 0 && this.introEnabled && this.clipIndex == 3) {
            this.outroStarted = true;
            this.addNextClip();
            renderer.pendingClip = (ClipEffect)this.clipInfos.get(this.clipIndex);
            this.addNextClip();
         }

         elapsedUs += delta;
         PermissionHelper progressListener = this.callback;
         if (progressListener != null) {
            // elapsedUs divided by 1000 drives the seek bar, capped at its maximum.
            int progress = (int)(elapsedUs / 1000L);
            ActivityEditVideo activity = (ActivityEditVideo)progressListener.target;
            int max = activity.seekBar.getMax();
            if (progress > max) {
               progress = max;
            }

            final int shownProgress = progress;
            activity.runOnUiThread(() -> activity.seekBar.setProgress(shownProgress));
            if (activity.getEncodingActive()) {
               int current = (int)elapsedUs;
               int total = activity.getTotalDuration() * 1000;
               if (current < 0) {
                  current = 0;
               }

               if (current > total) {
                  current = total;
               }

               // With elapsedUs 4,500,000 and getTotalDuration() 9000, total is 9,000,000, so
               // percent is 50.
               int percent = (int)((float)current * 1.0F / (float)total * 100.0F);
               int shown;

               try {
                  shown = activity.progressStep;
                  // The encode bar never moves backwards: a lower percent keeps the stored
                  // progressStep, and values are capped at 98.
                  if (percent >= shown) {
                     activity.progressStep = percent;
                     if (percent > 98) {
                        activity.progressStep = 98;
                     }

                     if (percent < 0) {
                        percent = 0;
                     }

                     if (percent > 98) {
                        percent = 98;
                     }

                     shown = percent;
                  }
               } catch (Exception e) {
                  shown = percent;
               }

               ProgressBar bar = activity.composeProgress;
               if (bar != null) {
                  bar.setProgress(shown);
               }
            }
         }

         if (this.activeDecoders.size() == 1) {
            int lastClip = ((VideoDecoder)this.activeDecoders.get(0)).textureId;
            this.inputPaths.size();
         }

         // During the outro, the frame loop waits for a rendered frame only after both outro clips
         // are ready.
         if (this.outroStarted && this.activeDecoders.size() == 2) {
            if (((VideoDecoder)this.activeDecoders.get(0)).isFinished() && ((VideoDecoder)this.activeDecoders.get(1)).isFinished()) {
               this.waitForFrame();
            }
         } else if (allReady) {
            this.waitForFrame();
         }

         long spent = System.currentTimeMillis() - frameStart;
         if (spent < 33L) {
            // The loop paces itself to about 30 ms per frame. If a frame took 10 ms, it sleeps 20.
            // At 31 or 32 ms the sleep amount is negative, which sleepMillis ignores.
            sleepMillis((int)(30L - spent));
         }

         // maxFrames caps the frames of a single pass, even if clips remain.
         if (++this.frameCount > this.maxFrames) {
            break;
         }
      }

      this.releaseAll();
      // Each pass ends by looping back to replay from the first clip. Only cancellation, or the
      // encoding check after the first pass, stops the loop.
      }
   }

   @Override
   public final void run() {
      // cancelled is checked once before the loop starts; later cancellation is seen inside
      // exportLoop.
      if (!this.cancelled) {
         this.exportLoop();
      }
   }
}

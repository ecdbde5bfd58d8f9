/*
 * Loads the board tile drawables, scales each to one cell size and caches them by resource id for
 * MinesGame.renderBoard, while the panel icons come from separate getScaled methods sized by
 * SoundConfig.sizeDivisor. loadAll must run before the cached getters, which otherwise return null
 * because the map has no entry. The tile width chooses which id list loadAll decodes.
 */
package net.priletra.sw2.game2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

import net.priletra.sw2.game.settings.SoundConfig;
import net.priletra.sw2.mines.R;

public class TileBitmaps {
    private Context context;
    /**
     * Every cached tile is scaled to exactly width by height pixels.
     */
    private int width;
    private int height;
    private Paint paint;

    /**
     * Only stores the sizes; no bitmap exists until loadAll runs.
     */
    public TileBitmaps(final Context context,
                       final int width, final int height) {
        paint = new Paint();
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Every drawable this class serves, including both panel icons.
     */
    private final int[] allIds = {
            R.drawable.mines_count_1,
            R.drawable.mines_count_2,
            R.drawable.mines_count_3,
            R.drawable.mines_count_4,
            R.drawable.mines_count_5,
            R.drawable.mines_count_6,
            R.drawable.mines_count_7,
            R.drawable.mines_count_8,
            R.drawable.mines_flag,
            R.drawable.mines_question,
            R.drawable.mines_mask,
            R.drawable.mines_mine,
            R.drawable.mines_mine_explosion,
            R.drawable.mines_no_mark,
            R.drawable.mines_vacant_block,
            R.drawable.mines_cursor,
            R.drawable.mines_panel_clock,
            R.drawable.mines_panel_mines
    };

    /**
     * allIds without mines_panel_mines; noPanelIds below holds the same ids.
     */
    private final int[] basicIds = {
            R.drawable.mines_count_1,
            R.drawable.mines_count_2,
            R.drawable.mines_count_3,
            R.drawable.mines_count_4,
            R.drawable.mines_count_5,
            R.drawable.mines_count_6,
            R.drawable.mines_count_7,
            R.drawable.mines_count_8,
            R.drawable.mines_flag,
            R.drawable.mines_question,
            R.drawable.mines_mask,
            R.drawable.mines_mine,
            R.drawable.mines_mine_explosion,
            R.drawable.mines_no_mark,
            R.drawable.mines_vacant_block,
            R.drawable.mines_cursor,
            R.drawable.mines_panel_clock
    };
    private final int[] noPanelIds = {
            R.drawable.mines_count_1,
            R.drawable.mines_count_2,
            R.drawable.mines_count_3,
            R.drawable.mines_count_4,
            R.drawable.mines_count_5,
            R.drawable.mines_count_6,
            R.drawable.mines_count_7,
            R.drawable.mines_count_8,
            R.drawable.mines_flag,
            R.drawable.mines_question,
            R.drawable.mines_mask,
            R.drawable.mines_mine,
            R.drawable.mines_mine_explosion,
            R.drawable.mines_no_mark,
            R.drawable.mines_vacant_block,
            R.drawable.mines_cursor,
            R.drawable.mines_panel_clock
    };

    /**
     * Maps a neighbour count to its number tile; any other value, 0 included, yields null.
     */
    public Bitmap getCountBitmap(int cellValue) {
        //
        // Get number image for cell display
        //
        Bitmap cell = null;

        if (cellValue == 1) {
            cell = cache.get(R.drawable.mines_count_1);
        } else if (cellValue == 2) {
            cell = cache.get(R.drawable.mines_count_2);
        } else if (cellValue == 3) {
            cell = cache.get(R.drawable.mines_count_3);
        } else if (cellValue == 4) {
            cell = cache.get(R.drawable.mines_count_4);
        } else if (cellValue == 5) {
            cell = cache.get(R.drawable.mines_count_5);
        } else if (cellValue == 6) {
            cell = cache.get(R.drawable.mines_count_6);
        } else if (cellValue == 7) {
            cell = cache.get(R.drawable.mines_count_7);
        } else if (cellValue == 8) {
            cell = cache.get(R.drawable.mines_count_8);
        }
        return cell;
    }


    //
    // Scale bitmap to correct for display res and screen density
    //
    public Bitmap scaleBitmap(final Bitmap b, final int newWidth, final int newHeight) {
        // Factors are target over source, e.g. 32 px scaled to 24 px gives 0.75. When both factors
        // are exactly 1 the same bitmap is returned uncopied; otherwise a filtered copy is built.
        int oWidth = b.getWidth();
        int oHeight = b.getHeight();
        float scaleWidth = ((float) newWidth) / oWidth;
        float scaleHeight = ((float) newHeight) / oHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap result;

        if ((scaleWidth != 1.0f) || (scaleHeight != 1.0f)) {
            result = Bitmap.createBitmap(b, 0, 0, oWidth, oHeight, matrix, true);
        } else {
            result = b;
        }

        return result;
    }

    public int getHeight() {
        return height;
    }

    //
    // Load the bitmap resource
    //
    public Bitmap loadBitmap(final int resourceId) {
        // Decodes the raw drawable on each call; no caching happens at this level.
        return BitmapFactory.decodeResource(
                context.getResources(), resourceId);
    }

    /**
     * Resource id to scaled tile; filled by loadAll and read by the cached getters.
     */
    private Map<Integer, Bitmap> cache = new HashMap<>();

    public void loadAll() {
        int[] idsToScale;

        // Widths 11 and 8 load the shorter lists; any other width, 19 included, loads allIds. Both
        // shorter lists omit mines_panel_mines, which the panel obtains separately through
        // getScaledMinesBitmap.
        idsToScale = allIds;

        if (width == 19) {
            idsToScale = allIds;
        } else if (width == 11) {
            idsToScale = noPanelIds;
        } else if (width == 8) {
            idsToScale = basicIds;
        }

        // Each id is decoded and scaled once here; calling loadAll again replaces the entries with
        // fresh bitmaps.
        for (final int id : idsToScale) {
            final Bitmap original = loadBitmap(id);
            Bitmap scaled = scaleBitmap(original, width, height);
            cache.put(id, scaled);
        }
    }

    /**
     * Drawn last by renderBoard, over whatever tile is under the cursor.
     */
    public Bitmap getCursorBitmap() {
        return cache.get(R.drawable.mines_cursor);
    }

    /**
     * Cell-sized cached mask, distinct from the panel-sized mask of getScaledMaskBitmap.
     */
    public Bitmap getMaskBitmap() {
        return cache.get(R.drawable.mines_mask);
    }

    public Bitmap getNoMarkBitmap() {
        return cache.get(R.drawable.mines_no_mark);
    }

    /**
     * Panel icons are not cached, so each call decodes the resource again. The size is an integer
     * division by SoundConfig.sizeDivisor; a divisor of 4 gives 120 / 4 = 30 px. A divisor of 0
     * throws ArithmeticException.
     */
    public Bitmap getScaledMaskBitmap() {
        final Bitmap original = loadBitmap(R.drawable.mines_mask);

        return scaleBitmap(original, 120 / SoundConfig.sizeDivisor, 120 / SoundConfig.sizeDivisor);
    }

    /**
     * Both sides are 170 / divisor, e.g. 42 px at divisor 4; MinesGame starts the clock text at
     * this width.
     */
    public Bitmap getScaledClockBitmap() {
        final Bitmap original = loadBitmap(R.drawable.mines_panel_clock);

        return scaleBitmap(original, 170 / SoundConfig.sizeDivisor, 170 / SoundConfig.sizeDivisor);
    }

    /**
     * Same sizing as the clock icon; its width also sets where the field-size and mine-count text
     * begin.
     */
    public Bitmap getScaledMinesBitmap() {
        final Bitmap original = loadBitmap(R.drawable.mines_panel_mines);

        return scaleBitmap(original, 170 / SoundConfig.sizeDivisor, 170 / SoundConfig.sizeDivisor);
    }

    public Bitmap getFlagBitmap() {
        return cache.get(R.drawable.mines_flag);
    }

    public Bitmap getQuestionBitmap() {
        return cache.get(R.drawable.mines_question);
    }

    public Bitmap getVacantBitmap() {
        return cache.get(R.drawable.mines_vacant_block);
    }

    public Bitmap getMineBitmap() {
        return cache.get(R.drawable.mines_mine);
    }

    public Bitmap getExplosionBitmap() {
        return cache.get(R.drawable.mines_mine_explosion);
    }
}

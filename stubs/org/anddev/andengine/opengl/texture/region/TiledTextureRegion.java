/* Stand-in for AndEngine's TiledTextureRegion: a region cut in columns and rows of equal tiles, with a current tile. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends BaseTextureRegion {
	private int mTileColumns, mTileRows, mTileCount;
	private int mCurrentTileColumn, mCurrentTileRow;

	public TiledTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileCount = pTileColumns * pTileRows;
	}

	public int getTileWidth() { return mWidth / mTileColumns; }
	public int getTileHeight() { return mHeight / mTileRows; }
	public int getCurrentTileIndex() { return mCurrentTileRow * mTileColumns + mCurrentTileColumn; }

	/** An index past the last tile is ignored. */
	public void setCurrentTileIndex(int pTileIndex) {
		if(pTileIndex >= 0 && pTileIndex < mTileCount) {
			setCurrentTileIndex(pTileIndex % mTileColumns, pTileIndex / mTileColumns);
		}
	}

	public void setCurrentTileIndex(int pTileColumn, int pTileRow) {
		// AndEngine also refreshes the region's texture buffer when the tile changes; this stub
		// only stores the column and row.
		mCurrentTileColumn = pTileColumn;
		mCurrentTileRow = pTileRow;
	}

	public void nextTile() {
		setCurrentTileIndex((getCurrentTileIndex() + 1) % mTileCount);
	}

	public TiledTextureRegion clone() {
		TiledTextureRegion clone = new TiledTextureRegion(mTexture, mTexturePositionX, mTexturePositionY, mWidth, mHeight, mTileColumns, mTileRows);
		clone.setCurrentTileIndex(mCurrentTileColumn, mCurrentTileRow);
		return clone;
	}
}

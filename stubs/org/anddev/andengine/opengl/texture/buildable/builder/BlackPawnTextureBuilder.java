/* Stand-in for AndEngine's BlackPawnTextureBuilder: binary-tree rectangle packing with spacing between sources. */
package org.anddev.andengine.opengl.texture.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public class BlackPawnTextureBuilder<T extends ITextureAtlasSource, A extends ITextureAtlas<T>> implements ITextureBuilder<T, A> {
	private int mTextureAtlasSourceSpacing;

	public BlackPawnTextureBuilder(int pTextureAtlasSourceSpacing) {
		mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
	}

	/** Each source takes its size plus the spacing; the atlas gets the spacing too, so sources may touch its right and bottom edges. */
	public void pack(A pTextureAtlas, List<T> pTextureAtlasSources) throws TextureAtlasSourcePackingException {
		int spacing = mTextureAtlasSourceSpacing;
		// AndEngine sorts the given list in place; sorting a copy keeps the caller's order, which
		// BuildableBitmapTextureAtlas.build relies on to pair sources with regions by index.
		ArrayList<T> sorted = new ArrayList<T>(pTextureAtlasSources);
		Collections.sort(sorted, new Comparator<T>() {
			public int compare(T pA, T pB) {
				int deltaWidth = pB.getWidth() - pA.getWidth();
				return deltaWidth != 0 ? deltaWidth : pB.getHeight() - pA.getHeight();
			}
		});
		Node root = new Node(0, 0, pTextureAtlas.getWidth() + spacing, pTextureAtlas.getHeight() + spacing);
		ArrayList<Node> nodes = new ArrayList<Node>();
		for(T source : sorted) {
			Node node = root.insert(source.getWidth() + spacing, source.getHeight() + spacing);
			if(node == null) {
				throw new TextureAtlasSourcePackingException("Could not pack: " + source);
			}
			nodes.add(node);
		}
		// AndEngine adds each source to the atlas as soon as it fits; here nothing is added unless
		// every source fits.
		for(int i = 0; i < sorted.size(); i++) {
			pTextureAtlas.addTextureAtlasSource(sorted.get(i), nodes.get(i).mLeft, nodes.get(i).mTop);
		}
	}

	private static class Node {
		int mLeft, mTop, mWidth, mHeight;
		Node mChildA, mChildB;
		boolean mUsed;

		Node(int pLeft, int pTop, int pWidth, int pHeight) {
			mLeft = pLeft;
			mTop = pTop;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		Node insert(int pWidth, int pHeight) {
			if(mChildA != null) {
				Node node = mChildA.insert(pWidth, pHeight);
				return node != null ? node : mChildB.insert(pWidth, pHeight);
			}
			if(mUsed || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if(pWidth == mWidth && pHeight == mHeight) {
				mUsed = true;
				return this;
			}
			if(mWidth - pWidth > mHeight - pHeight) {
				mChildA = new Node(mLeft, mTop, pWidth, mHeight);
				mChildB = new Node(mLeft + pWidth, mTop, mWidth - pWidth, mHeight);
			} else {
				mChildA = new Node(mLeft, mTop, mWidth, pHeight);
				mChildB = new Node(mLeft, mTop + pHeight, mWidth, mHeight - pHeight);
			}
			return mChildA.insert(pWidth, pHeight);
		}
	}
}

package com.syviza.libeasinote.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import app.model.Savable;
import com.syviza.libeasinote.util.IdGenerator;

import java.io.Serializable;

import javax.microedition.khronos.opengles.GL10;

/**
 * @ClassName: AbstractShape
 * @Description: 所有对象的基类，包括图片、形状等
 */
public abstract class AbstractShape implements Serializable {
	/**
	 * Only mIsSelected is serialized here; _mId is transient.
	 */
	private static final long serialVersionUID = 1304462809348785120L;

	/**
	 * @var _mId 每个对象的id号，用于保持对象的唯一性，这个值在对象创建时就生成
	 */
	protected transient String	_mId = IdGenerator.getInstance().nextId();
	protected boolean mIsSelected = false;

	/**
	 * Draws this shape on the given canvas.
	 * 
	 * @param pCanvas
	 *            The canvas to draw on.
	 */
	public abstract void drawShape(Canvas pCanvas);


	public abstract void drawGLShape(GL10 pGL);

	/**
	 * Draw this shape on the rendering screen.
	 * 
	 * @param pScreenCanvasCopy
	 *            The screen canvas.
	 */
	public abstract void drawShapeInScreen(Canvas pScreenCanvasCopy);

	/**
	 *	this is for selecting
	 *	set the mIsSelected field
	 * @param select
	 */
	public void setSelected(boolean select) {
		mIsSelected = select;
	}
	
	public boolean isSelected() {
		return mIsSelected;
	}
	
	public abstract Rect getBounds();
	
	public abstract void transform(Matrix m);

	public abstract Savable getSavable();

	@Override
	public boolean equals(Object object){
		if (object instanceof AbstractShape) {
			AbstractShape s = (AbstractShape) object;
			return this._mId.equals(s._mId);
		}
		return false;
	}
	@Override
	public int hashCode() {
		return this._mId.hashCode();
	}
	public String getId(){
		return this._mId;
	}
	/**
	 * Changing the id changes hashCode, so a shape must not be re-id'd while it sits in a
	 * hash-based collection.
	 */
	public void setId(String pId) {
		this._mId = pId;
	}
}

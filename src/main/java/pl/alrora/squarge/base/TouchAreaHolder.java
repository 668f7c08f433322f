/*
 * Holds one TouchArea that subclasses supply through setArea; getArea returns null until then.
 */
package pl.alrora.squarge.base;

public abstract class TouchAreaHolder {
	protected TouchArea area;
	
	protected void setArea(TouchArea area) {
		this.area = area;
	}
	
	public TouchArea getArea() {
		return this.area;
	}
}

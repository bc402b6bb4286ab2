/*
 * Keeps a polyline as a singly linked list of nodes, each caching the direction of the segment to
 * its successor once that successor is linked. containsPoint crosses the path with a horizontal
 * line at the query y and collects the crossings sorted by x. It decides from the crossing count
 * and, for an even count, from the segment directions at neighbouring crossings. closePath must
 * follow the last addPoint for the segment back to the first point to be tested.
 */
package com.syviza.libeasinote.shape;

import java.util.ArrayList;
import java.util.List;

public class LassoPath {

	public static class PlanePoint {
		float x;
		float y;

		PlanePoint(float x, float y) {
			this.x = x;
			this.y = y;
		}

		@Override
		public String toString() {
			return "x:" + x + " y:" + y;
		}
	}

	private class Node {
		PlanePoint point;
		Node next;
		/**
		 * Directions lie in [0, 2π), so this value marks an angle that has not been computed yet.
		 */
		final double SENTINEL = 1000;

		double getAngle() {
			return mAngle;
		}

		Node(float x, float y) {
			mAngle = SENTINEL;
			point = new PlanePoint(x, y);
		}

		Node(PlanePoint p) {
			mAngle = SENTINEL;
			this.point = p;
		}

		// lazy
		void updateAngle() {
			// Computes at most once, and only after next is linked.
			if (SENTINEL == mAngle && null != next) {
				mAngle = angleBetween(point, next.point);
			}
		}

		private double mAngle;
	}

	public void clear() {
		head = null;
		tail = null;
	}

	public void addPoint(float x, float y) {
		Node n = new Node(x, y);
		initHead(n);
		appendNode(n);
	}

	private void initHead(Node n) {
		if (null == head) {
			head = n;
		}
	}

	private void appendNode(Node node) {
		if (null == tail) {
			tail = node;
		} else {
			tail.next = node;
			tail.updateAngle();
			tail = node;
		}
	}

	public void closePath() {
		if (null != tail && null != head) {
			// The closing node reuses head's point object and is not made the tail.
			tail.next = new Node(head.point);
			tail.updateAngle();
		}
	}

	/**
	 * Wraps alpha2 - alpha1 into (-π, π]. For example, alpha1 0.1 and alpha2 6.2 give 6.1, which
	 * is above π, so the result is about -0.18.
	 */
	private double angleDifference(double alpha1, double alpha2) {
		double difference = alpha2 - alpha1;
		double minorAngle;

		if (difference < 0) {
			minorAngle = difference + 2 * Math.PI;
		} else if (difference >= 2 * Math.PI) {
			minorAngle = difference - 2 * Math.PI;
		} else {
			minorAngle = difference;
		}

		if (minorAngle > Math.PI) {
			minorAngle -= 2 * Math.PI;
		}

		return minorAngle;
	}

	/**
	 * asin covers the right half-plane, and dx < 0 mirrors it to π - alpha. For example, dx 0 and
	 * dy -1 give -π/2, which is lifted to 3π/2. Equal points divide 0 by 0 and give NaN.
	 */
	private double angleBetween(PlanePoint start, PlanePoint end) {
		float dx = end.x - start.x;
		float dy = end.y - start.y;

		double length = Math.sqrt(dx * dx + dy * dy);

		double alpha = Math.asin(dy / length);
		double angle;

		if (dx < 0) {
			angle = Math.PI - alpha;
		} else {
			angle = alpha;
		}

		if (angle < 0) {
			return angle + 2 * Math.PI;
		} else if (angle > 2 * Math.PI) {
			return angle - 2 * Math.PI;
		}

		return angle;
	}

	public static class Intersection {
		PlanePoint point;
		double alpha;

		Intersection(PlanePoint point, double alpha) {
			this.point = point;
			this.alpha = alpha;
		}
	}

	public boolean containsPoint(float x, float y) {
		if (null == head) {
			return false;
		}

		List<Intersection> intersections = new ArrayList<LassoPath.Intersection>();

		Node current = head;

		while (null != current && null != current.next) {
			PlanePoint p = intersectSegment(x, y, current.point, current.next.point);
			if (p != null) {
				Intersection in = new Intersection(p, current
						.getAngle());
				insertSorted(intersections, in);
			}
			current = current.next;
		}

		// An odd crossing count over the whole line means inside.
		if (intersections.size() % 2 != 0)
			return true;

		boolean hasAngleFromLeft = false;
		boolean hasAngleFromRight = false;

		Intersection prev = null;
		for (Intersection in : intersections) {
			if (null == prev) {
				prev = in;
				continue;
			}

			// A neighbouring pair whose segments run within 90° of each other marks a side when
			// the pair lies wholly left or wholly right of x; inside needs both sides.
			double angleDiff = angleDifference(in.alpha, prev.alpha);
			if (Math.abs(angleDiff) < (Math.PI / 2)) {
				if (in.point.x < x) {
					hasAngleFromLeft = true;
				} else if (prev.point.x > x) {
					hasAngleFromRight = true;
				}
			}

			prev = in;
		}

		if (hasAngleFromLeft && hasAngleFromRight)
			return true;
		else
			return false;

	}

	private void insertSorted(List<Intersection> intersections, Intersection x) {
		int idx = intersections.size();
		for (int i = 0; i < intersections.size(); i++) {
			Intersection in = intersections.get(i);
			// Strictly greater keeps equal x values in arrival order.
			if (in.point.x > x.point.x) {
				idx = i;
				break;
			}
		}

		intersections.add(idx, x);
	}

	private PlanePoint intersectSegment(float x, float y, PlanePoint a,
			PlanePoint b) {
		// Horizontal segments never match, so a.y - b.y is never zero. For example, a=(0,0),
		// b=(10,10) and y=5 give xx = 0 + 5/(-10)·(-10) = 5.
		if ((y < a.y && y >= b.y) || (y < b.y && y >= a.y)) {
			float xx = a.x + (y - a.y) / (a.y - b.y) * (a.x - b.x);
			return new PlanePoint(xx, y);
		}

		return null;
	}

	private Node head;
	private Node tail;

}

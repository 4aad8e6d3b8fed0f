/*
 * Picks the control for a node by testing the node's type in a fixed order and returning the first
 * match. Nodes that match no type, and generic nodes without children, get an EmptyControl, so
 * create never returns null. ControlContainer calls create again for each child node, so the tree
 * of controls follows the tree of nodes.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;

import com.brinetec.mesbonnesrecettes.model.GenericNode;
import com.brinetec.mesbonnesrecettes.model.HtmlNode;
import com.brinetec.mesbonnesrecettes.model.PictureNode;
import com.brinetec.mesbonnesrecettes.model.PushNewsNode;
import com.brinetec.mesbonnesrecettes.model.SeparatorNode;
import com.brinetec.mesbonnesrecettes.model.SlideMenuNode;
import com.brinetec.mesbonnesrecettes.model.StackNode;
import com.brinetec.mesbonnesrecettes.model.SurveyNode;
import com.brinetec.mesbonnesrecettes.model.TableCellNode;
import com.brinetec.mesbonnesrecettes.model.TableNode;
import com.brinetec.mesbonnesrecettes.model.TableRowNode;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * Makes the control of a node, for a screen's root node and for every child node.
 */
public class ControlFactory {
	public static Control create(Context context, ViewNode node) {
		// The generic-node test comes last, so a node of any type listed before it gets that
		// type's control, even if it is also a GenericNode.
		if (node instanceof StackNode) {
			return new FrameGroupControl(context, node);
		} else if (node instanceof PictureNode) {
			return new PictureControl(context, node);
		} else if (node instanceof SeparatorNode) {
			return new SeparatorControl(context, node);
		} else if (node instanceof TableNode) {
			return new TableControl(context, node);
		} else if (node instanceof TableRowNode) {
			// A row has no view; the table lays out its cells
			return new EmptyControl(context, node);
		} else if (node instanceof TableCellNode) {
			return new SingleChildControl(context, node);
		} else if (node instanceof PushNewsNode) {
			return new ControlPushNewsGroup(context, node);
		} else if (node instanceof SurveyNode) {
			return new SurveyControl(context, node);
		} else if (node instanceof HtmlNode) {
			return new BrowserContentControl(context, node);
		} else if (node instanceof SlideMenuNode) {
			return new LinearGroupControl(context, node);
		} else if (node instanceof GenericNode && ((GenericNode) node).children.size() > 0) {
			return new SingleChildControl(context, node);
		}
		return new EmptyControl(context, node);
	}
}

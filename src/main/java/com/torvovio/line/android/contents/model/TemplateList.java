/*
 * Holds one page of templates, a hasNext flag for further pages and a templateCnt count. The count
 * is a separate field and is not derived from the list's size.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class TemplateList implements Serializable {
	private int templateCnt;
	private boolean hasNext;
	private List<Template> templates;
	
	public TemplateList() {
		
	}
	
	public boolean getHasNext() {
		return hasNext;
	}
	
	public int getTemplateCnt() {
		return templateCnt;
	}
	
	public List<Template> getTemplates() {
		return templates;
	}
}

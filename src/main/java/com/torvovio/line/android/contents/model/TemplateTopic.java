/*
 * Groups a list of templates under a topic string and its number, and the empty constructor leaves
 * every field null or 0.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class TemplateTopic implements Serializable {
	private int seq;
	private String topic;
	private List<Template> templates;
	
	public TemplateTopic() {
		
	}
	
	public int getSeq() {
		return seq;
	}
	
	public List<Template> getTemplates() {
		return templates;
	}
	
	public String getTopic() {
		return topic;
	}
}

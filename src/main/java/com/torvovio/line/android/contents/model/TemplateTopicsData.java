/*
 * Carries two separate TemplateTopic lists, templateTopics and topics, each returned by its own
 * getter with no link between them.
 */
package com.torvovio.line.android.contents.model;

import java.util.List;

public class TemplateTopicsData {
	private List<TemplateTopic> templateTopics;
	private List<TemplateTopic> topics;
	
	public List<TemplateTopic> getTemplateTopics() {
		return templateTopics;
	}
	
	public List<TemplateTopic> getTopics() {
		return topics;
	}
}

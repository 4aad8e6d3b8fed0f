/*
 * A video node whose source defaults to a URL.
 */
package com.brinetec.mesbonnesrecettes.model;

/**
 * A video.
 */
public class VideoNode extends ViewNode
{
	public VideoSourceMode sourceMode = VideoSourceMode.VIDEO_SOURCE_URL;
	public String url, youtubeId;
}

package com.brinetec.mesbonnesrecettes.model;

/**
 * Where a video node reads its video.
 */
public enum VideoSourceMode
{
	/**
	 * VideoNode starts at VIDEO_SOURCE_URL unless something sets another mode.
	 */
	VIDEO_SOURCE_URL, VIDEO_SOURCE_FILE
}

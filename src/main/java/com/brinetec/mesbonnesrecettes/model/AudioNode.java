/*
 * Audio control: the place its sound comes from, a URL by default, and player display flags.
 */
package com.brinetec.mesbonnesrecettes.model;

/**
 * A sound.
 */
public class AudioNode extends ViewNode
{
	public AudioSourceMode sourceMode = AudioSourceMode.AUDIO_SOURCE_URL;
	public String url;
	public boolean showProgress, showTime, autoplay;
}

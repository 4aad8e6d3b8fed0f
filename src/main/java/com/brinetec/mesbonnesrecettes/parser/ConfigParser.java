/*
 * Reads an XML app configuration from a single InputStream and fills an AppConfiguration through
 * SAX callbacks. collectStates scans the raw bytes for state tags and records each state's id with
 * its byte offset. parseConfiguration reads the header and stops at the states element. parseState
 * reads one state and stops at that state's end tag. Both SAX runs stop early by throwing a
 * SAXException with the message "endparsing", which their callers treat as success. startElement
 * and endElement share a ParseState machine, the current state object, a per-state element stack
 * for node trees, and a text buffer. Every method reads the same stream, so its position decides
 * what the next call sees.
 */
package com.brinetec.mesbonnesrecettes.parser;

import android.util.Log;

import com.brinetec.mesbonnesrecettes.model.AppConfiguration;
import com.brinetec.mesbonnesrecettes.model.AudioNode;
import com.brinetec.mesbonnesrecettes.model.AudioSourceMode;
import com.brinetec.mesbonnesrecettes.model.BaseState;
import com.brinetec.mesbonnesrecettes.model.BorderEffect;
import com.brinetec.mesbonnesrecettes.model.ButtonNode;
import com.brinetec.mesbonnesrecettes.model.ContactState;
import com.brinetec.mesbonnesrecettes.model.Customization;
import com.brinetec.mesbonnesrecettes.model.DateTimeMode;
import com.brinetec.mesbonnesrecettes.model.DateTimeNode;
import com.brinetec.mesbonnesrecettes.model.DisplayTextState;
import com.brinetec.mesbonnesrecettes.model.DockConfig;
import com.brinetec.mesbonnesrecettes.model.DockItem;
import com.brinetec.mesbonnesrecettes.model.DropDownListNode;
import com.brinetec.mesbonnesrecettes.model.DynamicListItemNode;
import com.brinetec.mesbonnesrecettes.model.DynamicListNode;
import com.brinetec.mesbonnesrecettes.model.DynamicListState;
import com.brinetec.mesbonnesrecettes.model.EventsNode;
import com.brinetec.mesbonnesrecettes.model.FooterNode;
import com.brinetec.mesbonnesrecettes.model.FreeLayoutNode;
import com.brinetec.mesbonnesrecettes.model.FreeLayoutState;
import com.brinetec.mesbonnesrecettes.model.GalleryNode;
import com.brinetec.mesbonnesrecettes.model.GenericNode;
import com.brinetec.mesbonnesrecettes.model.GoogleMapNode;
import com.brinetec.mesbonnesrecettes.model.HeaderNode;
import com.brinetec.mesbonnesrecettes.model.HorizontalBarNode;
import com.brinetec.mesbonnesrecettes.model.HorizontalScrollNode;
import com.brinetec.mesbonnesrecettes.model.HtmlNode;
import com.brinetec.mesbonnesrecettes.model.InitConfig;
import com.brinetec.mesbonnesrecettes.model.InputFormat;
import com.brinetec.mesbonnesrecettes.model.InputTextState;
import com.brinetec.mesbonnesrecettes.model.InterstitialNode;
import com.brinetec.mesbonnesrecettes.model.InterstitialState;
import com.brinetec.mesbonnesrecettes.model.MakeCallState;
import com.brinetec.mesbonnesrecettes.model.MediaStreamState;
import com.brinetec.mesbonnesrecettes.model.OpenEmailState;
import com.brinetec.mesbonnesrecettes.model.OpenUrlState;
import com.brinetec.mesbonnesrecettes.model.PhoneBookState;
import com.brinetec.mesbonnesrecettes.model.PhoneContact;
import com.brinetec.mesbonnesrecettes.model.PictureNode;
import com.brinetec.mesbonnesrecettes.model.PushNewsNode;
import com.brinetec.mesbonnesrecettes.model.PushNewsState;
import com.brinetec.mesbonnesrecettes.model.ResourceEntry;
import com.brinetec.mesbonnesrecettes.model.RssStreamState;
import com.brinetec.mesbonnesrecettes.model.SelectMenuItem;
import com.brinetec.mesbonnesrecettes.model.SelectState;
import com.brinetec.mesbonnesrecettes.model.SendSmsState;
import com.brinetec.mesbonnesrecettes.model.SeparatorNode;
import com.brinetec.mesbonnesrecettes.model.ServerEntry;
import com.brinetec.mesbonnesrecettes.model.ShowHtmlState;
import com.brinetec.mesbonnesrecettes.model.SizeUnit;
import com.brinetec.mesbonnesrecettes.model.SlideMenuNode;
import com.brinetec.mesbonnesrecettes.model.SlideMenuState;
import com.brinetec.mesbonnesrecettes.model.Spacing;
import com.brinetec.mesbonnesrecettes.model.StackNode;
import com.brinetec.mesbonnesrecettes.model.StatePage;
import com.brinetec.mesbonnesrecettes.model.StateReference;
import com.brinetec.mesbonnesrecettes.model.StateType;
import com.brinetec.mesbonnesrecettes.model.StretchMode;
import com.brinetec.mesbonnesrecettes.model.Survey;
import com.brinetec.mesbonnesrecettes.model.SurveyAnswerType;
import com.brinetec.mesbonnesrecettes.model.SurveyChoice;
import com.brinetec.mesbonnesrecettes.model.SurveyLayout;
import com.brinetec.mesbonnesrecettes.model.SurveyNode;
import com.brinetec.mesbonnesrecettes.model.SurveyPage;
import com.brinetec.mesbonnesrecettes.model.SurveyRightSelection;
import com.brinetec.mesbonnesrecettes.model.TableCell;
import com.brinetec.mesbonnesrecettes.model.TableCellNode;
import com.brinetec.mesbonnesrecettes.model.TableEntriesState;
import com.brinetec.mesbonnesrecettes.model.TableNode;
import com.brinetec.mesbonnesrecettes.model.TableRow;
import com.brinetec.mesbonnesrecettes.model.TableRowNode;
import com.brinetec.mesbonnesrecettes.model.TextAlign;
import com.brinetec.mesbonnesrecettes.model.TextInputNode;
import com.brinetec.mesbonnesrecettes.model.TextNode;
import com.brinetec.mesbonnesrecettes.model.VerticalBarNode;
import com.brinetec.mesbonnesrecettes.model.VerticalScrollNode;
import com.brinetec.mesbonnesrecettes.model.VideoNode;
import com.brinetec.mesbonnesrecettes.model.VideoSourceMode;
import com.brinetec.mesbonnesrecettes.model.ViewNode;
import com.brinetec.mesbonnesrecettes.model.WelcomeScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The fields persist between read calls on one instance. nextNodeId keeps counting across states,
 * parseState swaps in the configuration it is given, and the stream is never rewound. Calling
 * these methods in sequence therefore continues from where the previous call left off.
 */
public class ConfigParser extends DefaultHandler
{
	/**
	 * The one stream that skipBytes, collectStates, parseConfiguration and parseState all read
	 * from and advance.
	 */
	private InputStream input;
	/**
	 * Set by parseConfiguration or parseState before parsing. It decides which tag throws
	 * "endparsing": the states start tag in header mode, or a state end tag in state mode.
	 */
	private ReadMode readMode;
	
	/**
	 * Position in the document as a small state machine. Many end tags check it to decide which
	 * object gets their text. States listed by isContainerState route properties to view nodes
	 * instead of to the state object.
	 */
	private ParseState parseState;
	/**
	 * Target of everything read. The constructor creates an empty one; parseState replaces it with
	 * the configuration passed in, so parsed states are appended to that object's states list.
	 */
	private AppConfiguration configuration;
	/**
	 * Recreated at every state start tag. Each entry has its own inner stack of objects. On every
	 * start of an item element in a container state, an empty placeholder is pushed onto the top
	 * entry's inner stack, and a type element later replaces it with a real node.
	 */
	private Stack<ElementEntry> elementStack;
	/**
	 * State object being built by the current state element. It is null when the type attribute
	 * matched no known state, and in that case nothing is added at the end tag.
	 */
	private BaseState currentState;
	private StatePage currentPage;
	private SelectMenuItem currentMenuItem;
	private TableRow currentRow;
	private PhoneContact currentContact;
	/**
	 * Starts at 1 and is incremented once for each node created by a type element. It is not reset
	 * per state, so indexes keep rising across all states this instance parses.
	 */
	private int nextNodeId;
	
	/**
	 * Compared with the type attribute of a state element to choose which state class to build.
	 */
	private final String selectTag = "select";
	private final String displayTextTag = "displaytext";
	private final String inputTextTag = "inputtext";
	private final String contactTag = "contact";
	private final String makeCallTag = "makecall";
	private final String sendSmsTag = "sendsms";
	private final String rssStreamTag = "rssstream";
	private final String mediaStreamTag = "mediastream";
	private final String openUrlTag = "openurl";
	private final String openEmailTag = "openemail";
	private final String showHtmlTag = "showhtml";
	private final String tableEntriesTag = "tableentries";
	private final String freeLayoutTag = "freelayout";
	private final String dynamicListTag = "dynamiclist";
	private final String pushNewsTag = "pushnews";
	private final String phoneBookTag = "phonebook";
	
	/**
	 * Holds the character data seen since the last start or end tag. Both handlers clear it on
	 * exit, so at an end tag it contains only the element's own trailing text.
	 */
	private StringBuffer textBuffer;
	
	ViewNode placeholderNode;
	
	/**
	 * Only prepares the fields. No reading happens until one of the read methods is called, and
	 * the same stream is kept for all of them.
	 */
	public ConfigParser(InputStream input)
	{
		configuration = new AppConfiguration();
		nextNodeId = 1;
		textBuffer = new StringBuffer();
		parseState = ParseState.UNDEFINED_STATE;
		placeholderNode = new ViewNode();
		this.input = input;
	}
	
	/**
	 * Moves the shared input forward by count bytes. InputStream.skip may move fewer bytes than
	 * requested, so it is called again, and a byte is read where it moves none, until count bytes
	 * are passed or the stream ends. An IOException is printed and otherwise ignored.
	 */
	public void skipBytes(long count)
	{
		try
		{
			while (count > 0)
			{
				long skipped = input.skip(count);
				if (skipped <= 0)
				{
					if (input.read() == -1)
					{
						break;
					}
					skipped = 1;
				}
				count -= skipped;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Records in config.stateReferences one entry per distinct state id, with the byte offset of
	 * its "<state " tag. Offsets count from wherever the stream stood when this call began.
	 * Reading continues until the stream ends, so a later SAX call on the same stream sees nothing
	 * unless the stream is repositioned.
	 */
	public void collectStates(AppConfiguration config)
	{
		// Bytes per buffer. Each read fills step minus overlap bytes, so 924 new bytes per pass
		// with the values below.
		final int step = 1024;
        final byte[] buf = new byte[step];
        // The trailing space means only tags literally written as "<state " count, not "<states"
        // or "<state>".
        String toFind = "<state ";
        char[] searchChars = toFind.toCharArray();
        int searchLength = searchChars.length;
        // The first overlap bytes act as carried data on the first pass. Zero bytes never equal
        // '<', so they cannot start a false match.
        Arrays.fill(buf, (byte) 0);
        int len;
        // Bytes kept at the start of the buffer from the previous read
        int overlap = 100;
        try
        {
        	// Number of stream bytes read before the current pass. It maps a buffer index back to
        	// a stream offset.
        	int totalRead = 0;
            // Each read fills buf from index overlap onward. The bytes before it hold the last
            // overlap bytes of the previous read, or zeros on the first pass. This overlap lets a
            // tag, or an id attribute that straddles two reads, be found on the next pass.
            while((len = input.read(buf, overlap, buf.length - overlap)) != -1)
            {
                   // Count of consecutive bytes matching the start of toFind.
                   int matched = 0; 
                   // The scan covers the carried bytes plus the new ones, len + overlap bytes in
                   // all. The partial match count restarts at 0 each pass and is rebuilt over the
                   // overlap.
                   for(int a=0; a < len + overlap; a++)
                   {
                        // Byte-by-byte comparison against the ASCII pattern. A mismatch drops the
                        // count back to zero without re-testing that byte as a possible new start.
                        if(buf[a] == searchChars[matched])
                            matched++;
                        else
                            matched = 0;
                        // A full match means buf[a] is the space that ends "<state ".
                        if(matched == searchLength)
                        {
                                // Stream offset of the '<' that starts the match. a is the index
                                // of the last matched character, and buf[overlap] holds stream
                                // byte totalRead. Example on the first pass: a tag at stream byte 0
                                // sits at buf[100..106], so a is 106 and the offset is 0 + 106 -
                                // 100 - 7 + 1 = 0.
                                long offset = totalRead + a - overlap - searchLength + 1;
                                // The id is searched in everything from the match to the end of
                                // the bytes read. An id cut off there is not found now. It is
                                // found on the next pass if the tag lies within the last overlap
                                // bytes, since those are scanned again with more data after them.
                                byte[] idPart = new byte[len + overlap - a];
                                // Copies from the space after "state" to the end of valid data, so
                                // the id search below can only see text at or after this tag.
                                System.arraycopy(buf, a, idPart, 0, len + overlap - a);
                                // Decoded with the platform default charset. Only the quoted id
                                // value is used, and for ASCII ids any common charset gives the
                                // same result.
                                String tagText = new String(idPart);
                                
                           	 	// Non-greedy group capturing the text between the first id=" and
                           	 	// the next quote. For a tag like <state type="x" id="menu"> it
                           	 	// yields menu.
                           	 	Pattern p = Pattern.compile("id=\"(.*?)\"");
                           	 	Matcher m = p.matcher(tagText);
                           	 	
                           	 	// If no id appears in the bytes after the match, the tag is
                           	 	// skipped on this pass. It may be seen again on the next pass if
                           	 	// it fell inside the carried overlap.
                           	 	if (m.find() == true)
                           	 	{
                           	 		String foundId = m.group(1);
                           	 		
                           	 		// A tag inside the last overlap bytes is scanned twice, once
                           	 		// on each of two passes. This check keeps the first offset
                           	 		// found and drops the repeat, so each id is listed once.
                           	 		boolean already = false;
                           	 		// Walks from the newest reference backwards, so a repeat from
                           	 		// the previous pass is usually found first.
                           	 		for (int i = config.stateReferences.size() - 1; i >= 0; i--)
                           	 		{
                           	 			StateReference ref = config.stateReferences.get(i);
                           	 			
                           	 			if (ref.id.equals(foundId))
                           	 			{
                           	 				already = true;
                           	 				break;
                           	 			}
                           	 		}
                           	 		
                           	 		if (already == false)
                           	 		{
                           	 			// Offset and id are all a later reader needs to jump to
                           	 			// this state and parse it alone.
                           	 			StateReference ref = new StateReference();
                           	 			ref.offset = offset;
                           	 			ref.id = foundId;
                           	 			
                           	 			config.stateReferences.add(ref);
                           	 		}
                           	 	}
                                // Restarts matching after the tag so the next "<state " is counted
                                // separately.
                                matched = 0;
                        }
                   }
                   // Carry the last overlap bytes read to the front for the next read. A short
                   // read ends them before the end of the buffer.
                   System.arraycopy(buf, len, buf, 0, overlap);
                   // Advances the base offset so that buf[overlap] on the next pass corresponds to
                   // stream byte totalRead.
                   totalRead += len;
            }
        }
        catch (Exception e)
        {
                // Any failure ends the scan. The references collected so far stay in config.
                e.printStackTrace();
        }
        // Reports how many distinct state ids were recorded, including those from earlier calls on
        // the same config.
        Log.v("BrineTec", "Collected " + config.stateReferences.size() + " states from configuration");
	}
	
	/**
	 * Parses from the current stream position up to the states start tag, which throws
	 * "endparsing". The configuration is returned in all cases, so after an error it holds
	 * whatever was filled before the failure.
	 */
	public AppConfiguration parseConfiguration()
	{
		// Header mode makes startElement stop at the states element instead of reading every
		// state.
		readMode = ReadMode.ReadModeHeader;
		
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// With namespace awareness the handlers receive unprefixed local names, and these are
			// matched against TagName.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			sp.parse(input, this);
		}
		catch (ParserConfigurationException pce)
		{
			System.out.println(pce);
		    pce.printStackTrace();
		}
		catch (SAXException se)
		{
			// The "endparsing" exception is the normal stop signal, so only other SAX errors are
			// printed.
			if (!se.getMessage().equals("endparsing"))
			{
				System.out.println(se);
			    se.printStackTrace();
			}
		}
		catch (java.io.IOException ie)
		{
			System.out.println(ie);
		    ie.printStackTrace();
		}
		catch (Exception e)
		{
			System.out.println(e);
		    e.printStackTrace();
		}
		
		return configuration;
	}
	
	/**
	 * Parses one state from the current stream position into config and returns it. The state end
	 * tag throws "endparsing" after the state is added to config.states, so reading stops there.
	 * stateId is used only in log messages, so the stream must already be placed at the wanted
	 * state, for example with skipBytes and an offset from collectStates.
	 */
	public BaseState parseState(String stateId, AppConfiguration config)
	{
		System.out.println("Trying to parse state " + stateId);

		readMode = ReadMode.ReadModeState;
		// States completed during this parse are appended to the caller's configuration rather
		// than to the one made in the constructor.
		configuration = config;
		
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			sp.parse(input, this);
			
			// Reached only if the document ends without the stop signal. currentState then holds
			// the last state built, or null.
			return currentState;
		}
		catch (ParserConfigurationException pce)
		{
			System.out.println(pce);
		    pce.printStackTrace();
		}
		catch (SAXException se)
		{
			// The normal path: the stop signal was thrown after a full state was stored.
			if (se.getMessage().equals("endparsing"))
			{
				// Stopped after reading one full state
				return currentState;
			}
			else
			{
				System.out.println(se);
				se.printStackTrace();
			}
		}
		catch (java.io.IOException ie)
		{
			System.out.println(ie);
		    ie.printStackTrace();
		}
		catch (Exception e)
		{
			System.out.println(e);
		    e.printStackTrace();
		}
		
		// Parsing failed, couldn't find the state
		Log.w("BrineTec", "readConfigState() failed to find state " + stateId);
		// Returned after a parser configuration error, an I/O error, a SAX error other than the
		// stop signal, or any other exception raised in the handlers.
		return null;
	}
	
	/**
	 * True for the five state kinds whose children form a tree of view nodes. Only in these states
	 * do the c, values, item and property tags touch elementStack and currentNode.
	 */
	public boolean isContainerState(ParseState state)
	{
		return state == ParseState.IN_FREE_LAYOUT ||
			   state == ParseState.IN_DYNAMIC_LIST ||
			   state == ParseState.IN_PUSH_NEWS ||
			   state == ParseState.IN_SLIDE_MENU ||
			   state == ParseState.IN_INTERSTITIAL;
	}

	/**
	 * Only defers to DefaultHandler, which does nothing with processing instructions.
	 */
	@Override
	public void processingInstruction(String target, String data)
			throws SAXException
	{
		super.processingInstruction(target, data);
	}

	@Override
	public void startDocument() throws SAXException
	{
		super.startDocument();
	}
	
	/**
	 * Node that property tags apply to. With at least one entry it delegates to the top entry's
	 * node(). With none it falls back to the root node of the current state, viewed as a
	 * FreeLayoutState.
	 */
	public ViewNode currentNode()
	{
		if (elementStack.size() > 0)
		{
			return elementStack.peek().node();
		}
		else
		{
			return ((FreeLayoutState) currentState).rootNode;
		}
	}
	
	/**
	 * Runs for every opening tag. Tags that need only attributes are handled fully here. Others
	 * set parseState, create the object their children fill in, or push entries onto elementStack.
	 * Unknown names and number format errors fall to the catch at the end, and the text buffer is
	 * always cleared before returning.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		try
		{
		// TagName.valueOf throws IllegalArgumentException for any name that is not an enum
		// constant. NumberFormatException from Integer.parseInt also extends
		// IllegalArgumentException, so both reach the same catch.
		switch (TagName.valueOf(localName))
		{
			// Root element: marks the start of the configuration section.
			case myeappconfig:
				parseState = ParseState.IN_CONFIGURATION;
				break;
				
			case modificationdate:
				// The attribute is seconds and must fit in an int. It becomes a long before the
				// multiplication, so the product does not overflow. The Calendar round trip gives
				// back the same seconds, for example 90 becomes 90000 ms and then 90.
				long valueInt = Integer.parseInt(attributes.getValue("value"));
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(valueInt * 1000);
				configuration.modificationDate = cal.getTimeInMillis() / 1000L;
				break;

			// Always replaces any earlier welcome screen. Attributes that are absent are stored as
			// null.
			case welcome:
				configuration.welcome = new WelcomeScreen();
				configuration.welcome.background = attributes.getValue("background");
				configuration.welcome.text = attributes.getValue("text");
				configuration.welcome.bgColor = attributes.getValue("bgcolor");
				configuration.welcome.textColor = attributes.getValue("textcolor");
				// Stretch mode codes: 0 is FIT_INSIDE, 1 is FILL, and any other integer, such as 2
				// or -1, is MATCH_INSIDE. Text that is not a number falls back to FIT_INSIDE. When
				// the attribute is absent, the field keeps its default.
				if(attributes.getValue("bgstretchmode") != null)
                {
                    try
                    {
                        int bgsm = Integer.parseInt(attributes.getValue("bgstretchmode"));
                        if(bgsm == 0) // fit inside
                        {
                            configuration.welcome.bgStretchMode = StretchMode.FIT_INSIDE;
                        }
                        else if(bgsm == 1)// fill
                        {
                            configuration.welcome.bgStretchMode = StretchMode.FILL;
                        }
                        else // match inside
                        {
                            configuration.welcome.bgStretchMode = StretchMode.MATCH_INSIDE;
                        }
                    }
                    catch(Exception e)
                    {
                        // Malformed value: fall back to fit inside
                    	configuration.welcome.bgStretchMode = StretchMode.FIT_INSIDE;
                    }
                }
				break;

			// Starts an empty list. Each server end tag later appends one entry to it, so the list
			// must exist before the first server element.
			case serverlist:
				configuration.servers = new ArrayList<ServerEntry>();
				break;

			// A new Customization is required before any custitem. Each custitem writes into its
			// sub-objects, which this code never creates.
			case customization:
				configuration.customization = new Customization();
				break;

			case custitem:
				// Every custitem needs a name attribute. Without one, name.equals throws
				// NullPointerException, which is not caught here and ends the whole parse in the
				// caller's generic catch.
				String name = attributes.getValue("name");
				
				// The name chooses which part of the customization receives the attributes. Each
				// branch breaks out of the outer switch, and unknown names do nothing.
				if (name.equals("welcome"))
				{
                    // Welcome screen durations
                    if (attributes.getValue("screen1duration") != null)
                    {
                        // A duration that is not a number throws NumberFormatException. The catch
                        // at the end of this method handles it, and the remaining welcome
                        // attributes of this element are skipped.
                        configuration.customization.welcome.screen1Duration = Integer.parseInt(attributes.getValue("screen1duration"));
                    }
                    
                    if (attributes.getValue("screen2duration") != null)
                    {
                        configuration.customization.welcome.screen2Duration = Integer.parseInt(attributes.getValue("screen2duration"));
                    }

                    // Welcome sound
                    if (attributes.getValue("sound") != null)
                    {
                        configuration.customization.welcome.sound = attributes.getValue("sound");    
                    }
                    
					break;
				}
				else if (name.equals("topbar"))
				{
                    // Header parameters 
					configuration.customization.topBar.startColor = attributes.getValue("startcolor");
					// Transparency values are parsed as integers only when present. Colors are
					// assigned even when absent, so a missing startcolor or endcolor sets the
					// field to null.
					if (attributes.getValue("startcolortransparency") != null)
					{
						configuration.customization.topBar.startColorTransparency = Integer.parseInt(attributes.getValue("startcolortransparency"));
					}
                    
					configuration.customization.topBar.endColor = attributes.getValue("endcolor");
					if (attributes.getValue("endcolortransparency") != null)
					{
						configuration.customization.topBar.endColorTransparency = Integer.parseInt(attributes.getValue("endcolortransparency"));
					}
					
					configuration.customization.topBar.textColor = attributes.getValue("textcolor");

					// Header drop shadow
					if (attributes.getValue("shadowcolor") != null)
					{
						configuration.customization.topBar.shadowColor = attributes.getValue("shadowcolor");
					}

					// Flag attributes here read as follows: "1" means true, any other present
					// value means false, and absence means true. For example, shadowvisibility="0"
					// hides the shadow, while omitting it shows the shadow.
					if (attributes.getValue("shadowvisibility") != null)
					{
						if (attributes.getValue("shadowvisibility").equals("1"))
						{
							configuration.customization.topBar.shadowVisible = true;
						}
						else
						{
							configuration.customization.topBar.shadowVisible = false;
						}
					}
					else
					{
						configuration.customization.topBar.shadowVisible = true;
					}

					// An unparseable height stops the handling of this element. The border
					// settings below are then not applied.
					if (attributes.getValue("height") != null)
					{
						configuration.customization.topBar.height = Integer.parseInt(attributes.getValue("height"));
					}

					// Header border
					if (attributes.getValue("bordercolor") != null)
					{
						configuration.customization.topBar.borderColor = attributes.getValue("bordercolor");
					}

					if (attributes.getValue("bordervisibility") != null)
					{
						if (attributes.getValue("bordervisibility").equals("1"))
						{
							configuration.customization.topBar.borderVisible = true;
						}
						else
						{
							configuration.customization.topBar.borderVisible = false;
						}
					}
					else
					{
						configuration.customization.topBar.borderVisible = true;
					}
					break;
				}
				else if (name.equals("bottombar"))
				{
					// Same color and transparency handling as topbar. The separator, halo and
					// border flags below use the same rule: "1" or absent means true, anything
					// else false.
					configuration.customization.bottomBar.startColor = attributes.getValue("startcolor");
					if (attributes.getValue("startcolortransparency") != null)
					{
						configuration.customization.bottomBar.startColorTransparency = Integer.parseInt(attributes.getValue("startcolortransparency"));
					}

					configuration.customization.bottomBar.endColor = attributes.getValue("endcolor");
					if (attributes.getValue("endcolortransparency") != null)
					{
						configuration.customization.bottomBar.endColorTransparency = Integer.parseInt(attributes.getValue("endcolortransparency"));
					}

					configuration.customization.bottomBar.textColor = attributes.getValue("textcolor");
					if (attributes.getValue("height") != null)
					{
						configuration.customization.bottomBar.height = Integer.parseInt(attributes.getValue("height"));
					}

					// Footer separator
					if (attributes.getValue("separatorcolor") != null)
					{
						configuration.customization.bottomBar.separatorColor = attributes.getValue("separatorcolor");
					}

					if (attributes.getValue("separatorvisibility") != null)
					{
						if (attributes.getValue("separatorvisibility").equals("1"))
						{
							configuration.customization.bottomBar.separatorVisible = true;
						}
						else
						{
							configuration.customization.bottomBar.separatorVisible = false;
						}
					}
					else
					{
						configuration.customization.bottomBar.separatorVisible = true;
					}

					// Footer halo
					if (attributes.getValue("halovisibility") != null)
					{
						if (attributes.getValue("halovisibility").equals("1"))
						{
							configuration.customization.bottomBar.haloVisible = true;
						}
						else
						{
							configuration.customization.bottomBar.haloVisible = false;
						}
					}
					else
					{
						configuration.customization.bottomBar.haloVisible = true;
					}

					// Footer border
					if (attributes.getValue("bordercolor") != null)
					{
						configuration.customization.bottomBar.borderColor = attributes.getValue("bordercolor");
					}

					if (attributes.getValue("bordervisibility") != null)
					{
						if (attributes.getValue("bordervisibility").equals("1"))
						{
							configuration.customization.bottomBar.borderVisible = true;
						}
						else
						{
							configuration.customization.bottomBar.borderVisible = false;
						}
					}
					else
					{
						configuration.customization.bottomBar.borderVisible = true;
					}
					
					// The dock item gradient fields change only when their attributes are present,
					// so earlier or default values survive otherwise.
					if (attributes.getValue("dockitemstartcolor") != null)
					{
						configuration.customization.bottomBar.dockItemStartColor = attributes.getValue("dockitemstartcolor");
					}
					
					if (attributes.getValue("dockitemstartcolortransparency") != null)
					{
						configuration.customization.bottomBar.dockItemStartColorTransparency = Integer.parseInt(attributes.getValue("dockitemstartcolortransparency"));
					}
					
					if (attributes.getValue("dockitemendcolor") != null)
					{
						configuration.customization.bottomBar.dockItemEndColor = attributes.getValue("dockitemendcolor");
					}
					
					if (attributes.getValue("dockitemendcolortransparency") != null)
					{
						configuration.customization.bottomBar.dockItemEndColorTransparency = Integer.parseInt(attributes.getValue("dockitemendcolortransparency"));
					}
					
					break;
				}
				else if (name.equals("mainarea"))
				{
					// All four strings are assigned unconditionally, so missing attributes become
					// null. Only the transparency is guarded.
					configuration.customization.mainArea.startColor = attributes.getValue("startcolor");
					configuration.customization.mainArea.endColor = attributes.getValue("endcolor");
					configuration.customization.mainArea.bgImage = attributes.getValue("bgimg");
					configuration.customization.mainArea.textColor = attributes.getValue("textcolor");
					
					if (attributes.getValue("bgimgtransparency") != null)
					{
						configuration.customization.mainArea.bgImageTransparency = Integer.parseInt(attributes.getValue("bgimgtransparency"));
					}

					break;
				}
				else if (name.equals("selectitem"))
				{
					configuration.customization.selectItem.startColor = attributes.getValue("startcolor");
					if (attributes.getValue("startcolortransparency") != null)
					{
						configuration.customization.selectItem.startColorTransparency = Integer.parseInt(attributes.getValue("startcolortransparency"));
					}
					
					configuration.customization.selectItem.endColor = attributes.getValue("endcolor");
					if (attributes.getValue("endcolortransparency") != null)
					{
						configuration.customization.selectItem.endColorTransparency = Integer.parseInt(attributes.getValue("endcolortransparency"));
					}
					
					configuration.customization.selectItem.textColor = attributes.getValue("textcolor");
					break;
				}
				else if (name.equals("listitemseparator"))
				{
					// Unlike the bars, every field here is guarded, so only the attributes present
					// override what is already stored.
					if (attributes.getValue("startcolor") != null)
					{
						configuration.customization.listItemSeparator.startColor = attributes.getValue("startcolor");
					}
					if (attributes.getValue("startcolortransparency") != null)
					{
						configuration.customization.listItemSeparator.startColorTransparency = Integer.parseInt(attributes.getValue("startcolortransparency"));
					}
					
					if (attributes.getValue("midcolor") != null)
					{
						configuration.customization.listItemSeparator.midColor = attributes.getValue("midcolor");
					}
					if (attributes.getValue("midcolortransparency") != null)
					{
						configuration.customization.listItemSeparator.midColorTransparency = Integer.parseInt(attributes.getValue("midcolortransparency"));
					}
					
					if (attributes.getValue("endcolor") != null)
					{
						configuration.customization.listItemSeparator.endColor = attributes.getValue("endcolor");
					}
					if (attributes.getValue("endcolortransparency") != null)
					{
						configuration.customization.listItemSeparator.endColorTransparency = Integer.parseInt(attributes.getValue("endcolortransparency"));
					}
					
					if (attributes.getValue("height") != null)
					{
						configuration.customization.listItemSeparator.height = Integer.parseInt(attributes.getValue("height"));
					}
					break;
				}
				else if (name.equals("button"))
				{
					// Strings only: absent attributes overwrite the fields with null.
					configuration.customization.button.startColor = attributes.getValue("startcolor");
					configuration.customization.button.endColor = attributes.getValue("endcolor");
					configuration.customization.button.textColor = attributes.getValue("textcolor");
					break;
				}
				else if (name.equals("other"))
				{
					if (attributes.getValue("pushnotifsound") != null)
					{
						configuration.customization.other.pushNotifSound = attributes.getValue("pushnotifsound");
					}
					break;
				}
				// Reached for custitem names that none of the branches above match.
				break;
				
			case resources:
				// Each resources element starts a fresh list, discarding entries from an earlier
				// one.
				configuration.resources = new ArrayList<ResourceEntry>();
				break;

			case resource:
				ResourceEntry entry = new ResourceEntry();

				entry.path = attributes.getValue("path");
				// The updated attribute is required. A missing or non-numeric value throws before
				// the entry is added. The seconds go through the same Calendar round trip as
				// modificationdate and come back unchanged.
				entry.updated = (Integer.parseInt(attributes.getValue("updated")) * 1000L);
				cal = Calendar.getInstance();
				cal.setTimeInMillis(entry.updated);
				entry.updated = cal.getTimeInMillis() / 1000L;

				configuration.resources.add(entry);
				break;

			case states:
				// In header mode this is the stop signal that keeps the parse from reading any
				// state. parseConfiguration recognizes the message and returns normally.
				if (readMode == ReadMode.ReadModeHeader)
				{
					throw new SAXException("endparsing");
				}

				break;
				
			// Creates the dock and enters IN_DOCK. The dock end tag returns to IN_CONFIGURATION.
			case dock:
				configuration.dock = new DockConfig();
				parseState = ParseState.IN_DOCK;
				break;
				
			case dockitem:
				// Added immediately. Its caption and icon arrive as child text and are assigned to
				// the last item in the list.
				DockItem dockItem = new DockItem();
				dockItem.onSelect = attributes.getValue("onselect");
				configuration.dock.items.add(dockItem);
				parseState = ParseState.IN_DOCK_ITEM;
				break;
				
			// While in IN_PAYPAL, the merchant and account end tags store their text into
			// configuration.paypal. This code never creates that object.
			case paypal:
				parseState = ParseState.IN_PAYPAL;
				break;
				
			case survey:
				Survey survey = new Survey();
				survey.name = attributes.getValue("name");
				// Integer.parseInt throws NumberFormatException on a missing or non-numeric id.
				// The id field then keeps its default, and the survey is still added.
				try
				{
					survey.id = Integer.parseInt(attributes.getValue("id"));
				}
				catch (NumberFormatException e) {}
				configuration.surveys.add(survey);
				break;
				
			case surveyconfig:
				// Every survey sub-element applies to the last survey added. A flag is true only
				// for the exact value "1"; absent or any other value gives false.
				configuration.surveys.get(configuration.surveys.size() - 1).config.singleUsage = "1".equals(attributes.getValue("singleusage"));
				break;
				
			case surveywelcome:
				configuration.surveys.get(configuration.surveys.size() - 1).config.welcome.active = "1".equals(attributes.getValue("active"));
				break;
				
			case surveypage:
				// Pages, choices and answers attach to the last page of the last survey, so they
				// must follow their surveypage element in document order.
				survey = configuration.surveys.get(configuration.surveys.size() - 1);
				SurveyPage surveyPage = new SurveyPage();
				try
				{
					surveyPage.id = Integer.parseInt(attributes.getValue("id"));
				}
				catch (NumberFormatException e) {}
				survey.pages.add(surveyPage);
				break;
				
			case surveychoices:
				survey = configuration.surveys.get(configuration.surveys.size() - 1);
				surveyPage = survey.pages.get(survey.pages.size() - 1);
				// Both values are converted by helpers on SurveyLayout. Their handling of unknown
				// or missing text is decided there.
				surveyPage.choices.layout = SurveyLayout.layoutOf(attributes.getValue("layout"));
				surveyPage.choices.selectionMode = SurveyLayout.selectionModeOf(attributes.getValue("selectionmode"));
				break;
				
			case surveychoice:
				survey = configuration.surveys.get(configuration.surveys.size() - 1);
				surveyPage = survey.pages.get(survey.pages.size() - 1);
				// As with surveys and pages, a bad id is ignored and the choice is still appended.
				SurveyChoice choice = new SurveyChoice();
				try
				{
					choice.id = Integer.parseInt(attributes.getValue("id"));
				}
				catch (NumberFormatException e) {}
				choice.text = attributes.getValue("text");
				choice.picture = attributes.getValue("picture");
				surveyPage.choices.options.add(choice);
				break;
				
			case surveypageanswer:
				survey = configuration.surveys.get(configuration.surveys.size() - 1);
				surveyPage = survey.pages.get(survey.pages.size() - 1);
				// The success score keeps its default if it is missing or not a number.
				// retryuntilright is true only for "1".
				surveyPage.answer.type = SurveyAnswerType.answerTypeOf(attributes.getValue("type"));
				try
				{
					surveyPage.answer.successScore = Integer.parseInt(attributes.getValue("successscore"));
				}
				catch (NumberFormatException e) {}
				surveyPage.answer.retryUntilRight = "1".equals(attributes.getValue("retryuntilright"));
				surveyPage.answer.successText = attributes.getValue("successtext");
				surveyPage.answer.errorText = attributes.getValue("errortext");
				break;
				
			case surveypageanswerchecktext:
				survey = configuration.surveys.get(configuration.surveys.size() - 1);
				surveyPage = survey.pages.get(survey.pages.size() - 1);
				surveyPage.answer.textCheck.text = attributes.getValue("righttext");
				break;
				
			case surveypageanswercheckselection:
				survey = configuration.surveys.get(configuration.surveys.size() - 1);
				surveyPage = survey.pages.get(survey.pages.size() - 1);
				surveyPage.answer.selectionCheck.rightSelection = SurveyRightSelection.rightSelectionOf(attributes.getValue("rightselection"));
				break;
				
			case surveyscore:
				configuration.surveys.get(configuration.surveys.size() - 1).ending.score.active = "1".equals(attributes.getValue("active"));
				break;
				
			case surveygoodbye:
				configuration.surveys.get(configuration.surveys.size() - 1).ending.goodbye.active = "1".equals(attributes.getValue("active"));
				break;
				
			case surveysendcollecteddatasendtoemail:
				configuration.surveys.get(configuration.surveys.size() - 1).ending.collectedData.sendToEmail.active = "1".equals(attributes.getValue("active"));
				break;
				
			// Replaces any earlier init block. The state attribute may be null if absent.
			case init:
				configuration.init = new InitConfig();
				configuration.init.state = attributes.getValue("state");
				break;

			case state:
				// Attributes that are absent come back as null. Only type is required, since
				// type.equals below needs it.
				String stateId = attributes.getValue("id");
				String type = attributes.getValue("type");
				String onSelect = attributes.getValue("onselect");
				String onCancel = attributes.getValue("oncancel");
				String dataSource = attributes.getValue("datasource");
				String showAds = attributes.getValue("showads");

				Log.v("BrineTec", "Parsing _state " + stateId + " (type " + type + ")");

				// A fresh stack per state, so node nesting never carries over from an earlier
				// state.
				elementStack = new Stack<ElementEntry>();

				// The type attribute selects the state class and the next parseState. Each branch
				// sets id, type and onCancel; some also copy onSelect or another attribute.
				if (type.equals(selectTag))
				{
                    // Select

                    currentState = new SelectState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_SELECT_ITEM;
                }
                else if (type.equals(displayTextTag))
                {
                    // DisplayText

                    currentState = new DisplayTextState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    ((DisplayTextState) currentState).onSelect = onSelect;
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_DISPLAY_TEXT;
                }
                else if (type.equals(inputTextTag))
                {
                    // InputText

                    currentState = new InputTextState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    ((InputTextState) currentState).onSelect = onSelect;
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_INPUT_TEXT;
                }
                else if (type.equals(contactTag))
                {
                    // Contact

                    currentState = new ContactState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    ((ContactState) currentState).visibility = attributes.getValue("visibility");
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_CONTACT;
                }
                else if (type.equals(makeCallTag))
                {
                    // Make a call native screen

                    currentState = new MakeCallState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_MAKE_CALL;
                }
                else if (type.equals(sendSmsTag))
                {
                    // SMS native screen

                    currentState = new SendSmsState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_SEND_SMS;
                }
                else if (type.equals(openUrlTag))
                {
                    // Open URL native screen

                    currentState = new OpenUrlState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_OPEN_URL;
                }
                else if (type.equals(openEmailTag))
                {
                    // Email native screen

                    currentState = new OpenEmailState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_OPEN_EMAIL;
                }
                else if (type.equals(rssStreamTag))
                {
                    // RSSStream

                    currentState = new RssStreamState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_RSS_STREAM;

                }
                else if (type.equals(mediaStreamTag))
                {
                    // Media stream

                    currentState = new MediaStreamState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_MEDIA_STREAM;
                }
                else if (type.equals(showHtmlTag))
                {
                    // ShowHTML
                    currentState = new ShowHtmlState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    ((ShowHtmlState) currentState).onSelect = onSelect;
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_SHOW_HTML;
                }
                else if (type.equals(tableEntriesTag))
                {
                    // Table Entries 

                    currentState = new TableEntriesState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    ((TableEntriesState) currentState).onSelect = onSelect;
                    ((TableEntriesState) currentState).rows = new ArrayList<TableRow>();
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_TABLE_ENTRIES;
                }
                else if (type.equals(freeLayoutTag))
                {
                    // Free Layout

                    currentState = new FreeLayoutState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_FREE_LAYOUT;
                }
                else if (type.equals(dynamicListTag))
                {
                    // Dynamic List

                    currentState = new DynamicListState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    // Dynamic lists, push news, slide menus and interstitials all enter container
                    // states. Their children are therefore built as node trees, the same way as
                    // for a free layout.
                    parseState = ParseState.IN_DYNAMIC_LIST;

                }
                else if (type.equals(pushNewsTag))
                {
                    // PushNews

                    currentState = new PushNewsState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_PUSH_NEWS;
                }
                else if (type.equals("slidemenu"))
                {
                    // Slide menu
                    currentState = new SlideMenuState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    currentState.onCancel = onCancel;
                    
                    parseState = ParseState.IN_SLIDE_MENU;
                }
                else if (type.equals("interstitial"))
                {	
                	// Interstitial
                	
                	currentState = new InterstitialState();
                	currentState.id = stateId;
                	currentState.type = stateTypeOf(type);
                	currentState.onCancel = onCancel;
                	
                	((InterstitialState) currentState).displayMode = attributes.getValue("displaymode");
                	
                	parseState = ParseState.IN_INTERSTITIAL;
                }
                else if (type.equals(phoneBookTag))
                {
                    // Phone Book

                    currentState = new PhoneBookState();
                    currentState.id = stateId;
                    currentState.type = stateTypeOf(type);
                    ((PhoneBookState) currentState).contacts = new ArrayList<PhoneContact>();
                    currentState.onCancel = onCancel;

                    parseState = ParseState.IN_PHONEBOOK;
                }
	            else
	            {
	                // Ignored state
	
	                currentState = null;
	            }
	
	            // Skipped for unrecognized types. In that case parseState is also left as it was
	            // before this state element.
	            if (currentState != null)
	            {
	            	currentState.dataSource = dataSource;
	            	// Only "1" turns ads on, and any other non-empty value turns them off. Null or
	            	// empty leaves the state's default unchanged.
	            	if (showAds != null && !showAds.equals(""))
	            	{
		            	if (showAds.equals("1"))
		            	{
		            		currentState.showAds = true;
		            	}
		            	else
		            	{
		            		currentState.showAds = false;
		            	}
	            	}
	            }
	
	            break;
	
			case menu:
				// A menu element only starts a menu list inside a select state. Elsewhere it is
				// ignored.
				if (parseState == ParseState.IN_SELECT_ITEM)
				{
					((SelectState) currentState).menuItems = new ArrayList<SelectMenuItem>();
					parseState = ParseState.IN_SELECT_ITEM_MENU;
				}
				break;

			// Inside a container state, each c element opens a new level of nesting. The matching
			// end tag pops it.
			case c:
				if (isContainerState(parseState))
				{
					elementStack.push(new ElementEntry(this));	
				}
				break;
						
			// Like c, but the entry keeps the tag name. When an item ends, that name tells it
			// whether its text belongs to a drop-down's values or valuesActions, or to a dynamic
			// list's sortvalues or sortcriteria.
			case values:
				if (isContainerState(parseState))
				{
					elementStack.push(new ElementEntry(this, "values"));	
				}
				break;
				
			case valuesactions:
				if (isContainerState(parseState))
				{
					elementStack.push(new ElementEntry(this, "valuesactions"));	
				}
				break;
				
			case sortvalues:
				if (isContainerState(parseState))
				{
					elementStack.push(new ElementEntry(this, "sortvalues"));	
				}
				break;
				
			case sortcriteria:
				if (isContainerState(parseState))
				{
					elementStack.push(new ElementEntry(this, "sortcriteria"));	
				}
				break;
				
			case item:
				// In a select menu, the item becomes a menu item and parseState moves to
				// IN_SELECT_ITEM_MENU_ITEM. That is not a container state, so the placeholder step
				// below is skipped for it.
				switch (parseState)
		        {
		            case IN_SELECT_ITEM_MENU:
		                currentMenuItem = new SelectMenuItem();
		                currentMenuItem.title = attributes.getValue("title");
		                currentMenuItem.icon = attributes.getValue("icon");
		                currentMenuItem.onSelect = attributes.getValue("onselect");
		
		                parseState = ParseState.IN_SELECT_ITEM_MENU_ITEM;
		                break;
		        }
		        
		        // The placeholder stands for this item until a type element replaces it with a
		        // real node. If no type comes, the item end tag treats the item's text as a value.
		        if (isContainerState(parseState))
				{						
					// Add an empty placeholder
					elementStack.peek().stack.push(new Object());
				}
		        
		        break;
		        
		    // Pages default to type "text" and text format "raw". A path is read only for image
		    // pages. The page's text and its addition to the state happen at the end tag.
		    case page:
		        currentPage = new StatePage();
		        currentPage.type = attributes.getValue("type");
		        if (currentPage.type == null)
		        {
		            currentPage.type = "text";
		        }
		        
		        currentPage.textFormat = attributes.getValue("textformat");
		        if (currentPage.textFormat == null)
		        {
		            currentPage.textFormat = "raw";
		        }
		
		        if (currentPage.type.equals("image"))
		        {
		            currentPage.path = attributes.getValue("path");
		        }
		        break;
		
		    case input:
		        // Only inside an input-text state is the storage attribute kept. The input's text
		        // becomes the default value at the end tag.
		        if (parseState == ParseState.IN_INPUT_TEXT)
		        {
		            ((InputTextState) currentState).storage = attributes.getValue("storage");
		        }
		        break;
		        
		    // Starts a row with no cells. col end tags add cells to it, and the row end tag adds
		    // it to the table state.
		    case row:
				currentRow = new TableRow();
				currentRow.cells = new ArrayList<TableCell>();
				break;
				
			case contact:
				
				// Assumes a phone book state. The contact is added to its list at once, and the
				// contact_ end tags fill in its fields.
				currentContact = new PhoneContact();
				((PhoneBookState) currentState).contacts.add(currentContact);
				break;
		}
		}
		catch (IllegalArgumentException e)
		{
			// Also reached for a number format error inside a known tag. The log then shows a
			// known tag name as unknown.
			Log.w("BrineTec", "UNKNOWN TAG " + localName + ".");
			String varType = attributes.getValue("vartype");

	        // An unknown element marked vartype="array" inside a container state gets its own
	        // stack entry. Elements nested inside it then have a level to attach to. The catch in
	        // endElement pops it when its end tag matches.
	        if (isContainerState(parseState) && varType != null && varType.equals("array"))
			{						
	        	Log.w("BrineTec", "Pushing unknown tag " + localName + " to array stack.");
	        	elementStack.push(new ElementEntry(this, localName));
			}
		}

		// Clearing here drops any text that came before this child element. The parent's end tag
		// therefore sees only the text after its last child. For example, in <a>x<b>y</b>z</a>, a
		// ends with "z".
		textBuffer.setLength(0);
	}
	
	/**
	 * Runs for every closing tag and consumes the text buffer. Leaf elements store their text into
	 * the current state, a survey, the configuration, or the current view node; which one depends
	 * on parseState. Structural end tags pop elementStack and restore parseState. A state end tag
	 * may stop the parse.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		try
		{
		// As in startElement, unknown names and number format errors inside a case end up in the
		// catch at the bottom. The rest of that case is then skipped.
		switch (TagName.valueOf(localName))
		{

	    // Closing the dock or paypal section returns to the configuration level. Closing a dock
	    // item returns to the dock.
	    case dock:
	        parseState = ParseState.IN_CONFIGURATION;
		    break;
		    
	    case dockitem:
			parseState = ParseState.IN_DOCK;
		    break;
	   
	    case paypal:
			parseState = ParseState.IN_CONFIGURATION;
		    break;
		
		// Inside a container state, the survey element's text is the id of the survey a SurveyNode
		// shows. Text that is not a number leaves the id unchanged.
		case survey:
			if (isContainerState(parseState))
			{	
				ViewNode node = currentNode();
				
				if (node instanceof SurveyNode)
				{
					try
					{
						((SurveyNode) node).surveyId = Integer.parseInt(textBuffer.toString());
					}
					catch (NumberFormatException e) {}
				}
			}
			break;
			
		// The email address is the text content of this element, stored on the last survey added.
		case surveysendcollecteddatasendtoemail:
			configuration.surveys.get(configuration.surveys.size() - 1).ending.collectedData.sendToEmail.email = textBuffer.toString();
			break;
		
		case state:
	        if (currentState != null)
	        {
	        	// Phone book states get finish() called before being stored. What it does is
	        	// defined in PhoneBookState.
	        	if (currentState.type == StateType.STATE_PHONEBOOK)
	        	{
	        		((PhoneBookState) currentState).finish();
	        	}
	            // Each completed recognized state is appended, so parsing the same state twice
	            // adds it twice.
	            configuration.states.add(currentState);
	        }
	
	        // The state is already stored above, so stopping here loses nothing. parseState
	        // catches this message and returns currentState.
	        if (readMode == ReadMode.ReadModeState)
	        {
	            // In state read mode we only parse one state, so we can stop right here.
	
	            throw new SAXException("endparsing");
	        }
	
	        // Only reached in header mode, which continues past this state.
	        parseState = ParseState.IN_CONFIGURATION;
	        break;
			
		case menu:
            // Returns from the menu level to the select state, so later title or image tags apply
            // to the state again.
            parseState = ParseState.IN_SELECT_ITEM;

            break;
		
		// Pops the entry pushed by the matching start tag. Outside container states nothing was
		// pushed, so nothing is popped.
		case c:
			if (isContainerState(parseState))
			{
				elementStack.pop();
			}
			break;
			
		case values:
			if (isContainerState(parseState))
			{
				elementStack.pop();
			}
			break;
			
		case valuesactions:
			if (isContainerState(parseState))
			{
				elementStack.pop();
			}
			break;
		
		case sortvalues:
			if (isContainerState(parseState))
			{
				elementStack.pop();
			}
			break;
		
		case sortcriteria:
			if (isContainerState(parseState))
			{
				elementStack.pop();
			}
			break;
			
		case item:
			// A select menu item is committed when it closes, and parseState returns to the menu
			// level.
			switch (parseState)
	        {
	            case IN_SELECT_ITEM_MENU_ITEM:
	                ((SelectState) currentState).menuItems.add(currentMenuItem);
	                parseState = ParseState.IN_SELECT_ITEM_MENU;
	                currentMenuItem = null;
	                break;
	              
	        }
	
			if (isContainerState(parseState))
			{
				// A value still on top means no type element replaced the placeholder, so this
				// item holds a plain value instead of a node.
				Object stackNode = elementStack.get(elementStack.size() - 1).stack.peek();
				if (!(stackNode instanceof ViewNode))
				{
					Object parent = null;
					
					// The owner of a value list is the node on top of the entry below. With a
					// single entry, it is the state's root node.
					if (elementStack.size() > 1)
					{
						parent = elementStack.get(elementStack.size() - 2).stack.peek();
					}
					else
					{
						parent = ((FreeLayoutState) currentState).rootNode;
					}
					
					// Example: <values><item>Red</item></values> inside a drop-down list's item.
					// The placeholder is still an Object, the parent is the DropDownListNode, and
					// the tag is "values", so "Red" is added to its values list.
					if (parent instanceof DropDownListNode)
					{
						DropDownListNode dropDownList = (DropDownListNode) parent;
						
						if (elementStack.peek().tag.equals("values"))
						{
							dropDownList.values.add(textBuffer.toString());
						}
						else if (elementStack.peek().tag.equals("valuesactions"))
						{
							dropDownList.valuesActions.add(textBuffer.toString());
						}
					}
					else if (parent instanceof DynamicListNode)
					{
						// Same scheme for dynamic lists: the entry tag chooses between sort values
						// and sort criteria.
						DynamicListNode dynaList = (DynamicListNode) parent;
						
						if (elementStack.peek().tag.equals("sortvalues"))
						{
							dynaList.sortValues.add(textBuffer.toString());
						}
						else if (elementStack.peek().tag.equals("sortcriteria"))
						{
							dynaList.sortCriteria.add(textBuffer.toString());
						}
					}
				}
				
				// Pop any (valid or placeholder) object on top of the element stack
				elementStack.peek().stack.pop();
			}
	        
	        break;
	        
		case text:
	        // Outside container states, the text goes to the field its parseState implies. States
	        // not listed here ignore it.
	        switch (parseState)
	        {
	        case IN_INPUT_TEXT:
	        	((InputTextState) currentState).text = textBuffer.toString();
	        	break;
	        	
	        case IN_TABLE_ENTRIES:
	        	((TableEntriesState) currentState).text = textBuffer.toString();
	        	break;
	        	
	        case IN_CONTACT:
	        	((ContactState) currentState).text = textBuffer.toString();
	        	break;
	            
	        case IN_SELECT_ITEM_MENU_ITEM:
	            currentMenuItem.text = textBuffer.toString();
	            break;
	        
	        case IN_SEND_SMS:
	        	((SendSmsState) currentState).message = textBuffer.toString();
	        	break;
	        }
		       
		    // In a container state, the text goes to the node being built. Header nodes receive it
		    // as their title.
		    if (isContainerState(parseState))
		    {
	            ViewNode node = currentNode();
	
	            if (node instanceof HeaderNode)
	            {
	                ((HeaderNode) node).title = textBuffer.toString();
	            }
	            else if (node instanceof TextNode)
	            {
	                ((TextNode) node).text = textBuffer.toString();
	            }
	            else if (node instanceof ButtonNode)
	            {
	                ((ButtonNode) node).text = textBuffer.toString();
	            }
	            else if (node instanceof HtmlNode)
	            {
	                ((HtmlNode) node).text = textBuffer.toString();
	            }
		    }
		    
			break;
			
		case page:
			// Assumes a display-text state. The pages list is created on first use, and each page
			// gets its text here.
			if (((DisplayTextState) currentState).pages == null)
			{
				((DisplayTextState) currentState).pages = new ArrayList<StatePage>();
			}
			
			currentPage.text = textBuffer.toString();
			((DisplayTextState) currentState).pages.add(currentPage);
			
			break;
		
		case input:
	        if (parseState == ParseState.IN_INPUT_TEXT)
	        {
	            ((InputTextState) currentState).defaultValue = textBuffer.toString();
	        }
	        break;
	        
		// Assumes a table-entries state, whose rows list was created when the state started.
		case row:
			((TableEntriesState) currentState).rows.add(currentRow);
			currentRow = null;
			break;
			
		// Each col becomes one cell holding its text and is added to the row opened by the last
		// row start tag.
		case col:
			TableCell cell = new TableCell();
			cell.text = textBuffer.toString();
			currentRow.cells.add(cell);
			break;
			
		// The text must be an integer. Otherwise the catch below handles it and formatVersion
		// keeps its value.
		case formatversion:
			configuration.formatVersion = Integer.parseInt(textBuffer.toString());
			break;
			
		// Each server element adds one address from its text. The serverlist start tag must have
		// created the list first.
		case server:
			ServerEntry entry = new ServerEntry();
			entry.address = textBuffer.toString();
			configuration.servers.add(entry);
			break;
			
		// PayPal fields are taken only inside the paypal section, which startElement marks with
		// IN_PAYPAL.
		case merchantname:
			if (parseState == ParseState.IN_PAYPAL)
			{
				configuration.paypal.merchantName = textBuffer.toString();
			}
			break;
			
		case liveappid:
			if (parseState == ParseState.IN_PAYPAL)
			{
				configuration.paypal.liveAppId = textBuffer.toString();
			}
			break;
			
		case livepaymentaccount:
			if (parseState == ParseState.IN_PAYPAL)
			{
				configuration.paypal.livePaymentAccount = textBuffer.toString();
			}
			break;
			
		case testpaymentaccount:
			if (parseState == ParseState.IN_PAYPAL)
			{
				configuration.paypal.testPaymentAccount = textBuffer.toString();
			}
			break;
			
		// The caption applies to the last dock item added, and only while inside a dock item.
		case caption:
			if (parseState == ParseState.IN_DOCK_ITEM)
			{
				configuration.dock.items.get(configuration.dock.items.size() - 1).caption = textBuffer.toString();
			}
			break;
			
		case surveywelcometext:
			configuration.surveys.get(configuration.surveys.size() - 1).config.welcome.text = textBuffer.toString();
			break;
			
		// Page text and picture go to the last page of the last survey.
		case surveypagetext:
			Survey survey = configuration.surveys.get(configuration.surveys.size() - 1);
			SurveyPage surveyPage = survey.pages.get(survey.pages.size() - 1);
			surveyPage.content.text = textBuffer.toString();
			break;
			
		case surveypagepicture:
			survey = configuration.surveys.get(configuration.surveys.size() - 1);
			surveyPage = survey.pages.get(survey.pages.size() - 1);
			surveyPage.content.picture = textBuffer.toString();
			break;
			
		case surveyscoretext:
			configuration.surveys.get(configuration.surveys.size() - 1).ending.score.text = textBuffer.toString();
			break;
			
		case surveygoodbyetext:
			configuration.surveys.get(configuration.surveys.size() - 1).ending.goodbye.text = textBuffer.toString();
			break;
			
		// Only the states listed here have a title. In any other parseState, the text is ignored.
		case title:
	        switch (parseState)
	        {
	        	// TODO Code factorization, same tag name should match same storage, whether it's in a container or not
	            case IN_SELECT_ITEM:
	                ((SelectState) currentState).title = textBuffer.toString();
	                break;
	
	            case IN_DISPLAY_TEXT:
	                ((DisplayTextState) currentState).title = textBuffer.toString();
	                break;
	
	            case IN_INPUT_TEXT:
	                ((InputTextState) currentState).title = textBuffer.toString();
	                break;
	                
	            case IN_SHOW_HTML:
	                ((ShowHtmlState) currentState).title = textBuffer.toString();
	                break;
	
	            case IN_TABLE_ENTRIES:
	                ((TableEntriesState) currentState).title = textBuffer.toString();
	                break;
	            
	            case IN_PHONEBOOK:
	            	((PhoneBookState) currentState).title = textBuffer.toString();
	            	break;
	
	            case IN_CONTACT:
	                ((ContactState) currentState).title = textBuffer.toString();
	                break;
	        }
	        
	        break;
		    
		case headerimg:
	        // In a container state, header images apply only to a HeaderNode. The break keeps the
	        // state switch below from running. The same pattern is used by leftimg, rightimg,
	        // leftclick and rightclick.
	        if (isContainerState(parseState))
	        {
	            ViewNode node = currentNode();
	
	            if (node instanceof HeaderNode)
	            {
	                ((HeaderNode) node).headerImage = textBuffer.toString();
	            }
	
	            break;
	        }
	
	        // Outside containers, the five state kinds listed here hold header images.
	        switch (parseState)
	        {
	            case IN_SELECT_ITEM:
	                ((SelectState) currentState).headerImage = textBuffer.toString();
	                break;
	
	            case IN_SHOW_HTML:
	                ((ShowHtmlState) currentState).headerImage = textBuffer.toString();
	                break;
	
	            case IN_PHONEBOOK:
	            	((PhoneBookState) currentState).headerImage = textBuffer.toString();
	                break;
	
	            case IN_CONTACT:
	                ((ContactState) currentState).headerImage = textBuffer.toString();
	                break;
	
	            case IN_RSS_STREAM:
	                ((RssStreamState) currentState).headerImage = textBuffer.toString();
	                break;
	        }
	        break;
		    
		case leftimg:
	        if (isContainerState(parseState))
	        {
	            ViewNode node = currentNode();
	
	            if (node instanceof HeaderNode)
	            {
	                ((HeaderNode) node).leftImage = textBuffer.toString();
	            }
	
	            break;
	        }
	
	        switch (parseState)
	        {
	            case IN_SELECT_ITEM:
	                ((SelectState) currentState).leftImage = textBuffer.toString();
	                break;
	
	            case IN_SHOW_HTML:
	                ((ShowHtmlState) currentState).leftImage = textBuffer.toString();
	                break;
	
	            case IN_PHONEBOOK:
	            	((PhoneBookState) currentState).leftImage = textBuffer.toString();
	                break;
	
	            case IN_CONTACT:
	                ((ContactState) currentState).leftImage = textBuffer.toString();
	                break;
	
	            case IN_RSS_STREAM:
	                ((RssStreamState) currentState).leftImage = textBuffer.toString();
	                break;
	        }
	        break;
		    
		case rightimg:
	        if (isContainerState(parseState))
	        {
	            ViewNode node = currentNode();
	
	            if (node instanceof HeaderNode)
	            {
	                ((HeaderNode) node).rightImage = textBuffer.toString();
	            }
	
	            break;
	        }
	
	        switch (parseState)
	        {
	            case IN_SELECT_ITEM:
	                ((SelectState) currentState).rightImage = textBuffer.toString();
	                break;
	
	            case IN_SHOW_HTML:
	                ((ShowHtmlState) currentState).rightImage = textBuffer.toString();
	                break;
	
	            case IN_PHONEBOOK:
	            	((PhoneBookState) currentState).rightImage = textBuffer.toString();
	                break;
	
	            case IN_CONTACT:
	                ((ContactState) currentState).rightImage = textBuffer.toString();
	                break;
	
	            case IN_RSS_STREAM:
	                ((RssStreamState) currentState).rightImage = textBuffer.toString();
	                break;
	        }
	        break;
			
		case leftclick:
	        if (isContainerState(parseState))
	        {
	            ViewNode node = currentNode();
	
	            if (node instanceof HeaderNode)
	            {
	                ((HeaderNode) node).leftClick = textBuffer.toString();
	            }
	
	            break;
	        }
	
	        switch (parseState)
	        {
	            case IN_SELECT_ITEM:
	                ((SelectState) currentState).leftClick = textBuffer.toString();
	                break;
	
	            case IN_SHOW_HTML:
	                ((ShowHtmlState) currentState).leftClick = textBuffer.toString();
	                break;
	
	            case IN_PHONEBOOK:
	            	((PhoneBookState) currentState).leftClick = textBuffer.toString();
	                break;
	
	            case IN_CONTACT:
	                ((ContactState) currentState).leftClick = textBuffer.toString();
	                break;
	
	            case IN_RSS_STREAM:
	                ((RssStreamState) currentState).leftClick = textBuffer.toString();
	                break;
	        }
	        break;
			
		case rightclick:
	        if (isContainerState(parseState))
	        {
	            ViewNode node = currentNode();
	
	            if (node instanceof HeaderNode)
	            {
	                ((HeaderNode) node).rightClick = textBuffer.toString();
	            }
	
	            break;
	        }
	
	        switch (parseState)
	        {
	            case IN_SELECT_ITEM:
	                ((SelectState) currentState).rightClick = textBuffer.toString();
	                break;
	
	            case IN_SHOW_HTML:
	                ((ShowHtmlState) currentState).rightClick = textBuffer.toString();
	                break;
	
	            case IN_PHONEBOOK:
	            	((PhoneBookState) currentState).rightClick = textBuffer.toString();
	                break;
	
	            case IN_CONTACT:
	                ((ContactState) currentState).rightClick = textBuffer.toString();
	                break;
	
	            case IN_RSS_STREAM:
	                ((RssStreamState) currentState).rightClick = textBuffer.toString();
	                break;
	        }
	        break;
				
		// Icons belong to several state kinds, and also to the last dock item when inside one.
		case icon:
	        switch (parseState)
	        {
	        	// TODO Possible to factorize : switch on tag name, then on parseState
	            case IN_DISPLAY_TEXT:
	                ((DisplayTextState) currentState).icon = textBuffer.toString();
	                break;
	
	            case IN_INPUT_TEXT:
	                ((InputTextState) currentState).icon = textBuffer.toString();
	                break;
	
	            case IN_TABLE_ENTRIES:
	                ((TableEntriesState) currentState).icon = textBuffer.toString();
	                break;
	
	            case IN_CONTACT:
	                ((ContactState) currentState).icon = textBuffer.toString();
	                break;
	                
				case IN_DOCK_ITEM:
					configuration.dock.items.get(configuration.dock.items.size() - 1).icon = textBuffer.toString();
					break;
					
	        }

	        break;
			
		case type:
	    	// The text of a type element decides which node class replaces the current item's
	    	// placeholder. This is how a container state's node tree is built.
	    	if (isContainerState(parseState))
	    	{
    			String nodeType = textBuffer.toString();
    			
            	ViewNode node = null;
	    		
            	// Each known name maps to one node class. Any other name, including an empty one,
            	// produces a GenericNode.
            	if (nodeType.equals("freelayout"))
            	{
            		node = new FreeLayoutNode();
            	}
            	else if (nodeType.equals("header"))
            	{
            		node = new HeaderNode();
            	}
            	else if (nodeType.equals("footer"))
            	{
            		node = new FooterNode();
            	}
            	else if (nodeType.equals("vbar"))
            	{
            		node = new VerticalBarNode();
            	}
            	else if (nodeType.equals("hbar"))
            	{
            		node = new HorizontalBarNode();
            	}
            	else if (nodeType.equals("vscroll"))
            	{
            		node = new VerticalScrollNode();
            	}
            	else if (nodeType.equals("hscroll"))
            	{
            		node = new HorizontalScrollNode();
            	}
            	else if (nodeType.equals("text"))
            	{
            		node = new TextNode();
            	}
            	else if (nodeType.equals("textinput"))
            	{
            		node = new TextInputNode();
            	}
            	else if (nodeType.equals("button"))
            	{
            		node = new ButtonNode();
            	}
            	else if (nodeType.equals("picture"))
            	{
            		node = new PictureNode();
            	}
            	else if (nodeType.equals("table"))
            	{
            		node = new TableNode();
            	}
            	else if (nodeType.equals("tablerow"))
            	{
            		node = new TableRowNode();
            	}
            	else if (nodeType.equals("tablecell"))
            	{
            		node = new TableCellNode();
            	}
            	else if (nodeType.equals("gallery"))
            	{
            		node = new GalleryNode();
            	}
            	else if (nodeType.equals("dynamiclist"))
            	{
            		node = new DynamicListNode();
            	}
            	else if (nodeType.equals("dynamiclistitem"))
            	{
            		node = new DynamicListItemNode();
            	}
            	else if (nodeType.equals("pushnews"))
            	{
            		node = new PushNewsNode();
            	}
                else if (nodeType.equals("slidemenu"))
                {
                    node = new SlideMenuNode();
                }
                else if (nodeType.equals("interstitial"))
                {	
                	node = new InterstitialNode();
                }
            	else if (nodeType.equals("html"))
            	{
            		node = new HtmlNode();
            	}
            	else if (nodeType.equals("dropdownlist"))
            	{
            		node = new DropDownListNode();
            	}
            	else if (nodeType.equals("datetime"))
            	{
            		node = new DateTimeNode();
            	}
            	else if (nodeType.equals("video"))
            	{
            		node = new VideoNode();
            	}
            	else if (nodeType.equals("audio"))
            	{
            		node = new AudioNode();
            	}
            	else if (nodeType.equals("gmap"))
            	{
            		node = new GoogleMapNode();
            	}
            	else if (nodeType.equals("events"))
            	{
            		node = new EventsNode();
            	}
            	else if (nodeType.equals("stack"))
            	{
            		node = new StackNode();
            	}
            	else if (nodeType.equals("separator"))
            	{
            		node = new SeparatorNode();
            	}
            	else if (nodeType.equals("survey"))
            	{
            		node = new SurveyNode();
            	}
            	else
            	{
            		node = new GenericNode();
            	}

	            // Example: the first node created by this parser gets index 1, the next gets 2,
	            // and so on.
	            node.index = nextNodeId++;

	            // The first type element in a state becomes the root node with no parent. It is
	            // not written into the element stack; only later nodes replace placeholders.
	            if (((FreeLayoutState) currentState).rootNode == null)
	            {
	                // No parent for the root node
	
	            	((FreeLayoutState) currentState).rootNode = node;
	                node.parent = null;
	            }
	            else
	            {
	                // Not the root node
	
	                GenericNode parent = null;
	                // Link node to the last parent found
	                if (elementStack.size() == 1)
	                {
	                	// No parents in the stack,
	                	// that means the parent is the "freeLayoutState" itself, so link to the root
	                	parent = (GenericNode) ((FreeLayoutState) currentState).rootNode;
	                }
	                else
	                {
	                	// With more than one entry, the parent is the node on top of the entry
	                	// just below. The cast means that parent must be a GenericNode. For
	                	// example, with entries [outer, inner], a new node is added to the
	                	// children of the node on top of outer.
	                	parent = (GenericNode) elementStack.get(elementStack.size() - 2).stack.peek();
	                }

	                // Add to it's parent's list of children nodes
	
	                parent.children.add(node);
 	
	                // Link node's parent to it
	
	                node.parent = parent;
	
	                // Replace the placeholder on top of the stack with the node just created,
	                // so that the properties that follow are applied to it.

	                elementStack.peek().stack.set(elementStack.peek().stack.size() - 1, node);
	            }
	
	            // Every node created, including the root, is tied to the state it belongs to.
	            node.owner = currentState;
	    	}
			break;
			
		// Text sizes are integers. A non-numeric value goes to the catch, and the node keeps its
		// previous size.
		case textsize:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextNode)
	            {
	                ((TextNode) node).textSize = Integer.parseInt(textBuffer.toString());
	            }
	            else if (node instanceof TextInputNode)
	            {
	                ((TextInputNode) node).textSize = Integer.parseInt(textBuffer.toString());
	            }
	            else if (node instanceof DropDownListNode)
	            {
	            	((DropDownListNode) node).textSize = Integer.parseInt(textBuffer.toString());
	            }
	    	}
	    	
			break;
			
		case textfont:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextNode)
	            {
	                ((TextNode) node).textFont = textBuffer.toString();
	            }
	            else if (node instanceof TextInputNode)
	            {
	                ((TextInputNode) node).textFont = textBuffer.toString();
	            }
	            else if (node instanceof SurveyNode)
	            {
	            	((SurveyNode) node).textFont = textBuffer.toString();
	            }
	    	}
	    	
			break;
				    
		case textcolor:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();

	            if (node instanceof TextNode)
	            {
	                ((TextNode) node).textColor = textBuffer.toString();
	            }
	            else if (node instanceof TextInputNode)
	            {
	                ((TextInputNode) node).textColor = textBuffer.toString();
	            }
	            else if (node instanceof DropDownListNode)
	            {
	            	((DropDownListNode) node).textColor = textBuffer.toString();
	            }
	            else if (node instanceof SurveyNode)
	            {
	            	((SurveyNode) node).textColor = textBuffer.toString();
	            }
	    	}
	    	
			break;
				
		case textalign:
	    	if (isContainerState(parseState))
	    	{
	            ViewNode node = currentNode();
	
	            if (node instanceof TextNode)
	            {
	                // 0 is LEFT, 1 is CENTER, and any other integer, for example 2, is RIGHT.
	                int textAlign = Integer.parseInt(textBuffer.toString());
	                if (textAlign == 0)
	                {
	                    ((TextNode) node).textAlign = TextAlign.LEFT;
	                }
	                else if (textAlign == 1)
	                {
	                    ((TextNode) node).textAlign = TextAlign.CENTER;
	                }
	                else
	                {
	                    ((TextNode) node).textAlign = TextAlign.RIGHT;
	                }
	            }
	    	}
	    	
			break;
				
		// For this and the other flag tags, 1 means true and any other integer means false. Text
		// that is not a number is handled by the catch.
		case bold:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextNode)
	            {
	                int bold = Integer.parseInt(textBuffer.toString());
	                ((TextNode) node).bold = (bold == 1) ? true : false;
	            }
	            else if (node instanceof TextInputNode)
	            {
	                int bold = Integer.parseInt(textBuffer.toString());
	                ((TextInputNode) node).bold = (bold == 1) ? true : false;
	            }
	            else if (node instanceof DropDownListNode)
	            {
	            	int bold = Integer.parseInt(textBuffer.toString());
	                ((DropDownListNode) node).bold = (bold == 1) ? true : false;
	            }
	    	}
	    	
			break;

		case italic:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();

	            if (node instanceof TextNode)
	            {
	                int italic = Integer.parseInt(textBuffer.toString());
	                ((TextNode) node).italic = (italic == 1) ? true : false;
	            }
	            else if (node instanceof TextInputNode)
	            {
	                int italic = Integer.parseInt(textBuffer.toString());
	                ((TextInputNode) node).italic = (italic == 1) ? true : false;
	            }
	            else if (node instanceof DropDownListNode)
	            {
	            	int italic = Integer.parseInt(textBuffer.toString());
	                ((DropDownListNode) node).italic = (italic == 1) ? true : false;
	            }
	    	}
	    	
			break;
				
		case lines:
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();
	
	            if (node instanceof TextNode)
	            {
	            	// This case catches its own format error and logs it, so a bad lines value
	            	// keeps the default.
	            	try
	            	{
	            		((TextNode) node).lines = Integer.parseInt(textBuffer.toString());
	            	}
	            	catch (NumberFormatException e)
	            	{
	            		Log.e("BrineTec", "Wrong format for lines: " + textBuffer.toString());
	            	}
	            }
	    	}
	    	
			break;
			
		case underline:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextNode)
	            {
	                int underline = Integer.parseInt(textBuffer.toString());
	                ((TextNode) node).underline = (underline == 1) ? true : false;
	            }
	    	}
	    	
			break;
				
		case multiline:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextInputNode)
	            {
	                int multiline = Integer.parseInt(textBuffer.toString());
	                ((TextInputNode) node).multiline = (multiline == 1) ? true : false;
	            }
	    	}
	    	
			break;
				
		case texthidden:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextInputNode)
	            {
	            	int hidden = Integer.parseInt(textBuffer.toString());
	            	
	            	if (hidden == 1)
	            	{
	            		((TextInputNode) node).hidden = true;
	            	}
	            	else
	            	{
	            		((TextInputNode) node).hidden = false;
	            	}
	            }
	    	}
	    	
			break;
			
		case mandatory:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextInputNode)
	            {
	                int mandatory = Integer.parseInt(textBuffer.toString());
	                ((TextInputNode) node).mandatory = (mandatory == 1) ? true : false;
	            }
	    	}
	    	
			break;
				
		case inputformat:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            if (node instanceof TextInputNode)
	            {
	                String inputFormat = textBuffer.toString();
	                // Only these four strings set a format. Any other text leaves the node's input
	                // format unchanged.
	                if (inputFormat.equals("text"))
	                {
	                    ((TextInputNode) node).inputFormat = InputFormat.TEXT;// text
	                }
	                else if (inputFormat.equals("number"))// number
	                {
	                    ((TextInputNode) node).inputFormat = InputFormat.NUMBER;
	                }
	                else if (inputFormat.equals("phone"))// phone
	                {
	                    ((TextInputNode) node).inputFormat = InputFormat.PHONE_NUMBER;
	                }
	                else if (inputFormat.equals("email"))// email
	                {
	                    ((TextInputNode) node).inputFormat = InputFormat.EMAIL_ADDRESS;
	                }
	            }
	    	}
	    	
			break;
				
		// Position, width, height, corner radius and border size apply to any node type and must
		// be integers.
		case position:
	    	if (isContainerState(parseState))
	    	{	
	            currentNode().position = Integer.parseInt(textBuffer.toString());
	    	}
	    	
			break;
			
		// The cast assumes the current node is a GenericNode.
		case childrenposition:
	    	if (isContainerState(parseState))
	    	{	
	            GenericNode node = (GenericNode) currentNode();
	
	            if (node instanceof GenericNode)
	            {	            	
	                node.childrenPosition = Integer.parseInt(textBuffer.toString());
	            }
	    	}
	    	
			break;
				
		case sizeaccurate:
	    	if (isContainerState(parseState))
	    	{	
	            int isSizeAccurate = Integer.parseInt(textBuffer.toString());
	            currentNode().sizeAccurate = (isSizeAccurate == 1) ? true : false;
	    	}
	    	
			break;
				
		case width:
	    	if (isContainerState(parseState))
	    	{	
	    		int width = Integer.parseInt(textBuffer.toString());
	            currentNode().width = width;
	    	}
	    	
			break;
				
		case sizeunit:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	
	            String sizeUnit = textBuffer.toString();
	            // "dp" selects fixed density-independent pixels. Anything else, including empty
	            // text, selects percent.
	            if (sizeUnit != null && sizeUnit.equals("dp"))
	            {
	            	// fixed DP
	                node.sizeUnit = SizeUnit.SIZE_UNIT_DP;
	            }
	            else
	            {
	            	// percent
	                node.sizeUnit = SizeUnit.SIZE_UNIT_PERCENT;
	            }
	    	}
	    	
			break;
			
		case height:
	    	if (isContainerState(parseState))
	    	{	
	            int height = Integer.parseInt(textBuffer.toString());
	            currentNode().height = height;
	    	}
	    	
	    	break;
	    	
		case id:
			if (isContainerState(parseState))
			{
				currentNode().id = textBuffer.toString();
			}
			break;
	    	
		// The cast assumes the current node is a GenericNode.
		case formname:
			if (isContainerState(parseState))
			{
				// TODO Maybe be cleaner if all node types inherits GenericNode
				((GenericNode) currentNode()).formName = textBuffer.toString();
			}
			break;
				
		// The text of onselect becomes the node's action.
		case onselect:
	    	if (isContainerState(parseState))
	    	{	
	            currentNode().action = textBuffer.toString();
	    	}
	    	
			break;
				
		// Only header and footer nodes store visibility. For other node types the text is parsed
		// but dropped.
		case visible:
	    	if (isContainerState(parseState))
	    	{	
	            int visible = Integer.parseInt(textBuffer.toString());
	            ViewNode node = currentNode();
	            
	            if (node instanceof HeaderNode)
	            {
	            	// header
	            	((HeaderNode) node).visible = (visible == 1) ? true : false;
	            }
	            else if (node instanceof FooterNode)
	            {
	            	// footer
	            	((FooterNode) node).visible = (visible == 1) ? true : false;
	            }
	    	}
	    	
			break;
			
		case bordereffect:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	            
	            if (node instanceof PictureNode)
	            {
	                // Only the value 1 sets the fading effect. Any other integer leaves the effect
	                // as it was.
	                if (Integer.parseInt(textBuffer.toString()) == 1)
	                {
	                    ((PictureNode) node).effect = BorderEffect.FADING; // fading
	                }
	            }
	    	}
	    	
			break;
			
		case roundcorners:
	    	if (isContainerState(parseState))
	    	{	
	            currentNode().cornerRadius = Integer.parseInt(textBuffer.toString());
	    	}
	    	
			break;
			
		// Same codes as the welcome screen's bgstretchmode: 0 FIT_INSIDE, 1 FILL, other integers
		// MATCH_INSIDE, non-numbers FIT_INSIDE.
		case stretchmode:
	    	if (isContainerState(parseState))
	    	{
	            ViewNode node = currentNode();
	            
	            if (node instanceof PictureNode)
	            {
	                try
	                {
	                    // Picture stretch mode
	                    int stretchMode = Integer.parseInt(textBuffer.toString());
	                    if (stretchMode == 0) // fit inside
	                    {
	                        ((PictureNode) node).stretchMode = StretchMode.FIT_INSIDE;
	                    }
	                    else if (stretchMode == 1)// fill
	                    {
	                        ((PictureNode) node).stretchMode = StretchMode.FILL;
	                    }
	                    else // match inside
	                    {
	                        ((PictureNode) node).stretchMode = StretchMode.MATCH_INSIDE; 
	                    }
	                }
	                catch(Exception e)
	                {
	                    ((PictureNode) node).stretchMode = StretchMode.FIT_INSIDE;
	                }
	            }
	    	}
	    	break;
	    	
		// A non-numeric value is silently ignored, and hideIfEmpty keeps its value.
		case hideifempty:
	    	if (isContainerState(parseState))
	    	{
	            ViewNode node = currentNode();
	            
	            if (node instanceof PictureNode)
	            {
	                try
	                {
	                    // Picture hide if empty
	                    int hideIfEmpty = Integer.parseInt(textBuffer.toString());
	                    ((PictureNode) node).hideIfEmpty = (hideIfEmpty == 1) ? true : false;
	                }
	                catch(Exception e)
	                {
	                }
	            }
	    	}
	    	break;
	    	
		// 0 selects date mode, and every other integer selects time mode.
		case mode:
	    	if (isContainerState(parseState))
	    	{	
	            int mode = Integer.parseInt(textBuffer.toString());
	            ViewNode node = currentNode();
	            
	            if (node instanceof DateTimeNode)
	            {
	                // 0 = date, otherwise time
	                if (mode == 0)
	                {
	                    ((DateTimeNode) node).mode = DateTimeMode.DATE_TIME_MODE_DATE;
	                }
	                else
	                {
	                	((DateTimeNode) node).mode = DateTimeMode.DATE_TIME_MODE_TIME;
	                }
	            }
	    	}
	    	
			break;
			
		case bgpicture:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	            if (node instanceof FreeLayoutNode)
	            {
	                ((FreeLayoutNode) node).bgPicture = textBuffer.toString();
	            }
	    	}
	    	
			break;
			
		// Outside container states, the image goes to the current state itself. This assumes a
		// state was built.
		case bgimg:
	    	if (isContainerState(parseState))
	    	{
	            currentNode().backgroundImage = textBuffer.toString();
	    	}
	    	else
	    	{
                currentState.bgImage = textBuffer.toString();
	    	}
	    	
			break;
			
		case bgcolor:
	    	if (isContainerState(parseState))
	    	{
	            currentNode().backgroundColor = textBuffer.toString();
	    	}
	    	
			break;
			
		case bgtransparency:
	    	if (isContainerState(parseState))
	    	{
	            // The document gives transparency as a percentage, stored as opacity. For example,
	            // 30 becomes 70.
	            currentNode().backgroundOpacity = 100 - Integer.parseInt(textBuffer.toString());
	    	}
	    	
			break;
			
		case bordercolor:
	    	if (isContainerState(parseState))
	    	{
	            currentNode().borderColor = textBuffer.toString();
	    	}
	    	
			break;
			
		case bordersize:
	    	if (isContainerState(parseState))
	    	{	
	            currentNode().borderWidth = Integer.parseInt(textBuffer.toString());
	    	}
	    	
			break;
			
		case showsearchbox:
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();
	            if (node instanceof DynamicListNode)
	            {
	                if (Integer.parseInt(textBuffer.toString()) == 1)
	                {
	                	((DynamicListNode) node).showSearchBox = true;
	                }
	                else
	                {
	                	((DynamicListNode) node).showSearchBox = false;
	                }
	            }
	    	}
	    	
			break;
			
		case showsortbutton:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();
	            if (node instanceof DynamicListNode)
	            {
	                if (Integer.parseInt(textBuffer.toString()) == 1)
	                {
	                	((DynamicListNode) node).showSortButton = true;
	                }
	                else
	                {
	                	((DynamicListNode) node).showSortButton = false;
	                }
	            }
	    	}
	    	
			break;
			
		// For both video and audio, 0 means the source is a URL, and any other integer means a
		// file.
		case sourcemode:
	    	if (isContainerState(parseState))
	    	{
	            ViewNode node = currentNode();
	            if (node instanceof VideoNode)
	            {
	                if (Integer.parseInt(textBuffer.toString()) == 0)
	                {
	                	// URL
	                    ((VideoNode) node).sourceMode = VideoSourceMode.VIDEO_SOURCE_URL;
	                }
	                else
	                {
	                	// File
	                	((VideoNode) node).sourceMode = VideoSourceMode.VIDEO_SOURCE_FILE;
	                }
	            }
	            else if (node instanceof AudioNode)
	            {
	                if (Integer.parseInt(textBuffer.toString()) == 0)
	                {
	                	// URL
	                	((AudioNode) node).sourceMode = AudioSourceMode.AUDIO_SOURCE_URL;
	                }
	                else
	                {
	                	// File
	                	((AudioNode) node).sourceMode = AudioSourceMode.AUDIO_SOURCE_FILE;
	                }
	            }
	    	}
	    	
			break;
				
		case youtubeid:
	    	if (isContainerState(parseState))
	    	{	
	            ViewNode node = currentNode();

	            if (node instanceof VideoNode)
	            {
	                // Video
	                ((VideoNode) node).youtubeId = textBuffer.toString();
	            }
	    	}
	    	
			break;
			
		case showprogress:
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();
	            if (node instanceof AudioNode)
	            {
                    // Audio  
                	int showProgress = Integer.parseInt(textBuffer.toString());
                    ((AudioNode) node).showProgress = (showProgress == 1) ? true : false;
	            }
	    	}
	    	
			break;
			
		case showtime:
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();
	            if (node instanceof AudioNode)
	            {
	                // Audio  
	                int showTime = Integer.parseInt(textBuffer.toString());
	                ((AudioNode) node).showTime = (showTime == 1) ? true : false;
	            }
	    	}
	    	
			break;
			
		case autoplay:
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();
	            if (node instanceof AudioNode)
	            {
	                int autoplay = Integer.parseInt(textBuffer.toString());
	                ((AudioNode) node).autoplay = (autoplay == 1) ? true : false;
	            }
	    	}
	    	
			break;
			
		case phonenumber:
	        switch (parseState)
	        {
	            case IN_SEND_SMS:
	                ((SendSmsState) currentState).phoneNumber = textBuffer.toString();
	                break;
	            
	            case IN_MAKE_CALL:
					((MakeCallState) currentState).phoneNumber = textBuffer.toString();
					break;
	        }
	        break;
	        
		// Both parts can run: the state switch covers the non-container states, and the block
		// below covers node types inside containers.
		case url:
			switch (parseState)
	        {
	        	case IN_SHOW_HTML:
	        		((ShowHtmlState) currentState).url = textBuffer.toString();
           			break;
		            
	        	case IN_RSS_STREAM:
	        		((RssStreamState) currentState).url = textBuffer.toString();
		            break;
		            
	        	case IN_MEDIA_STREAM:
	        		((MediaStreamState) currentState).url = textBuffer.toString();
		            break;
		            
	        	case IN_OPEN_URL:
	        		((OpenUrlState) currentState).url = textBuffer.toString();
		            break;
		            
		        default:
		        	break;
	        }
	        
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();

	            if (node instanceof HtmlNode)
	            {
	                // Html
	            	((HtmlNode) node).url = textBuffer.toString();
	            }
	            else if (node instanceof VideoNode)
	            {
	                // Video
	                ((VideoNode) node).url = textBuffer.toString();
	            }
	            else if (node instanceof AudioNode)
	            {
	                // Audio
	                ((AudioNode) node).url = textBuffer.toString();
	            }
	            else if (node instanceof GoogleMapNode)
	            {
	                // GMap
	                ((GoogleMapNode) node).url = textBuffer.toString();	
	            }
	    	}
	    	
			break;
			
		case destination:
	    	if (isContainerState(parseState))
	    	{
	            ViewNode node = currentNode();
	            if (node instanceof GoogleMapNode)
	            {
	                // GMap
	                ((GoogleMapNode) node).destination = textBuffer.toString();
	            }
	    	}
	    	
			break;
			
		// Email fields are stored only in an open-email state.
		case to:
			switch (parseState)
	        {
	            case IN_OPEN_EMAIL:
	                ((OpenEmailState) currentState).to = textBuffer.toString();
	                break;
	        }
			break;
			
		case subject:
			switch (parseState)
	        {
	            case IN_OPEN_EMAIL:
	                ((OpenEmailState) currentState).subject = textBuffer.toString();
	                break;
	        }
			break;
			
		case body:
			switch (parseState)
	        {
	            case IN_OPEN_EMAIL:
	                ((OpenEmailState) currentState).body = textBuffer.toString();
	                break;
	        }
			break;
			
		// Applies in any parseState and assumes the current state is a ShowHtmlState.
		case html:
			((ShowHtmlState) currentState).html = textBuffer.toString();
			break;
			
		// Contact fields go to the contact created by the last contact start tag.
		case contact_firstname:
			currentContact.firstName = textBuffer.toString();
			break;
			
		case contact_lastname:
			currentContact.lastName = textBuffer.toString();
			break;

		case contact_position:
			currentContact.position = textBuffer.toString();
			break;
			
		case contact_company:
			currentContact.company = textBuffer.toString();
			break;
			
		case contact_main_phone:
			currentContact.mainPhone = textBuffer.toString();
			break;
			
		case contact_secondary_phone:
			currentContact.secondaryPhone = textBuffer.toString();
			break;
			
		case contact_email:
			currentContact.email = textBuffer.toString();
			break;

		case contact_notes:
			currentContact.notes = textBuffer.toString();
			break;
			
		case picture:
			// In a phone book state, a picture belongs to the current contact. Inside containers,
			// it belongs to a PictureNode.
			if (parseState == ParseState.IN_PHONEBOOK)
			{
				currentContact.picture = textBuffer.toString();
			}
			else if (isContainerState(parseState))
			{
				ViewNode node = currentNode();
				
				if (node instanceof PictureNode)
				{
					((PictureNode) node).picture = textBuffer.toString();
				}
			}
			
	    	break;
	        
		// The cast assumes the current node is a GalleryNode. showlr and autoscroll are true only
		// for 1.
		case showlr:
			if (isContainerState(parseState))
			{
				GalleryNode node = (GalleryNode) currentNode();
				
				if (node instanceof GalleryNode)
				{
					node.showLr = (Integer.parseInt(textBuffer.toString()) == 1) ? true : false;
				}
			}
			
	    	break;
	        
		case autoscroll:
			if (isContainerState(parseState))
			{
				GalleryNode node = (GalleryNode) currentNode();
				
				if (node instanceof GalleryNode)
				{
					node.autoScroll = (Integer.parseInt(textBuffer.toString()) == 1) ? true : false;
				}
			}
			
	    	break;
	    	
		case scrollpause:
			if (isContainerState(parseState))
			{
				GalleryNode node = (GalleryNode) currentNode();
				
				if (node instanceof GalleryNode)
				{
					node.scrollPause = Integer.parseInt(textBuffer.toString());
				}
			}
			
	    	break;
	    	
		case spacing:
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();
	            // The expected format is eight integers separated by semicolons. The first four
	            // give the margins and the last four the padding, in the order Spacing takes them.
	            String spacing = textBuffer.toString();
	            
	            if (!spacing.equals(""))
	            {
		            // Spacing
		            String[] components = spacing.split(";");
		            // Any other count is ignored. For example, "1;2;3;4;5;6;7;8" gives margins
		            // (1,2,3,4) and padding (5,6,7,8), while "1;2;3" changes nothing.
		            if (components.length == 8)
		            {
		            	try
		            	{
		            		// If any part is not a number, the error is logged and neither spacing
		            		// is set. Margins are not assigned unless all eight parts parse.
		            		node.margins = new Spacing(Integer.parseInt(components[0]),
		            								  Integer.parseInt(components[1]),
		            								  Integer.parseInt(components[2]),
		            								  Integer.parseInt(components[3]));
		            		
		            		node.padding = new Spacing(Integer.parseInt(components[4]),
		            								   Integer.parseInt(components[5]),
		            								   Integer.parseInt(components[6]),
		            								   Integer.parseInt(components[7]));
		            	}
		            	catch (NumberFormatException e)
		            	{
		            		Log.e("BrineTec", "Wrong format somewhere in spacing values");
		            	}
		            }
	            }
	    	}
	    	
			break;
	    	
		case datasource:
	    	if (isContainerState(parseState))
	    	{	
	    		ViewNode node = currentNode();

	            if (node instanceof HorizontalScrollNode)
	            {
	                // Horizontal scroll View Mode
	            	((HorizontalScrollNode) node).dataSource = textBuffer.toString();
	            }
	            else if (node instanceof VerticalScrollNode)
	            {
	                // Vertical scroll View Mode
	            	((VerticalScrollNode) node).dataSource = textBuffer.toString();
	            }
	            else if (node instanceof GalleryNode)
	            {
	                // Gallery State View Mode
	                ((GalleryNode) node).dataSource = textBuffer.toString();
	            }
	    	}
	    	
			break;
	        
		// Header and footer visibility apply to the current state in any parseState, with 1
		// meaning visible.
		case headervisible:
			int headerVisible = Integer.parseInt(textBuffer.toString());
			currentState.headerVisible = (headerVisible == 1) ? true : false;
			break;
	        
		case footervisible:
			int footerVisible = Integer.parseInt(textBuffer.toString());
			currentState.footerVisible = (footerVisible == 1) ? true : false;
			break;
		}
		}
		catch (IllegalArgumentException e)
		{
			// Reached for unknown tags and for number format errors inside known tags.
			Log.w("BrineTec", "Poping unknown tag " + localName + ".");

	    	// Pops only an entry that startElement pushed for an unknown array tag, recognized by
	    	// a matching name on top of the stack.
	    	if (isContainerState(parseState) && elementStack.size() > 0 && elementStack.peek().tag.equals(localName))
			{						
	        	Log.w("BrineTec", "Poping unknown tag " + localName + " from array stack.");
	        	elementStack.pop();
			}
		}
		
		// Clearing after each end tag means a parent's text collects only what follows its last
		// child's end tag.
		textBuffer.setLength(0);
	}
	
	/**
	 * SAX may deliver one text run in several calls, so the pieces are appended until the next
	 * start or end tag clears the buffer.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	{
		if (textBuffer != null)
		{
			textBuffer.append(ch, start, length);
		}
	}
	
	/**
	 * Maps a state type attribute to its StateType. Any string not listed gives STATE_UNKNOWN.
	 * startElement calls this only after the type has matched a known state class.
	 */
	protected StateType stateTypeOf(String typeName)
	{
		return (typeName.equals("select")) ? StateType.STATE_SELECT_ITEM :
			   (typeName.equals("freelayout")) ? StateType.STATE_FREE_LAYOUT :
			   (typeName.equals("dynamiclist")) ? StateType.STATE_DYNAMIC_LIST :
            	(typeName.equals("pushnews")) ? StateType.STATE_PUSH_NEWS :
                (typeName.equals("slidemenu")) ? StateType.STATE_SLIDE_MENU :
                (typeName.equals("interstitial")) ? StateType.STATE_INTERSTITIAL :
            	(typeName.equals("contact")) ? StateType.STATE_CONTACT :
            	(typeName.equals("makecall")) ? StateType.STATE_MAKE_CALL :
            	(typeName.equals("openurl")) ? StateType.STATE_OPEN_URL :
            	(typeName.equals("sendsms")) ? StateType.STATE_SEND_SMS :
            	(typeName.equals("rssstream")) ? StateType.STATE_RSS_STREAM :
            	(typeName.equals("mediastream")) ? StateType.STATE_MEDIA_STREAM :
            	(typeName.equals("openurl")) ? StateType.STATE_OPEN_URL :
            	(typeName.equals("openemail")) ? StateType.STATE_OPEN_EMAIL :
            	(typeName.equals("showhtml")) ? StateType.STATE_SHOW_HTML :
            	(typeName.equals("tableentries")) ? StateType.STATE_TABLE_ENTRIES :
            	(typeName.equals("phonebook")) ? StateType.STATE_PHONEBOOK :
            	(typeName.equals("displaytext")) ? StateType.STATE_DISPLAY_TEXT :
            	(typeName.equals("inputtext")) ? StateType.STATE_INPUT_TEXT :
            			StateType.STATE_UNKNOWN;
	}
}

// The casino detail: the casino's details, its live games with their counts, its daily
// tournaments and its favourite star. The window carries casinoID and managementID.
var win = Titanium.UI.currentWindow;
Titanium.include('getDetail.js');
Titanium.include('getGameCount.js');
Titanium.include('gettournamentlistbycasino.js');
Titanium.include('favorites_db.js');
Titanium.include('favIcon.js');

var vDetail = Titanium.UI.createView({layout: 'vertical'});
vDetail.add(favIcon(win.managementID, win.casinoID, isFavorite(win.managementID, win.casinoID)));
// each part is filled in when its reply comes
var vInfo = Titanium.UI.createView({layout: 'vertical', height: 'auto'});
var vGames = Titanium.UI.createView({layout: 'vertical', height: 'auto'});
var vTournaments = Titanium.UI.createView({layout: 'vertical', height: 'auto'});
vDetail.add(vInfo);
vDetail.add(Titanium.UI.createLabel({text: 'Live games', color: '#FFFF33', height: 'auto', font: {fontSize: '18dp', fontWeight: 'bold'}}));
vDetail.add(vGames);
vDetail.add(Titanium.UI.createLabel({text: 'Daily tournaments', color: '#FFFF33', height: 'auto', font: {fontSize: '18dp', fontWeight: 'bold'}}));
vDetail.add(vTournaments);
win.add(vDetail);

function addText(view, text) {
	if (text) {
		view.add(Titanium.UI.createLabel({text: text, color: 'white', height: 'auto', font: {fontSize: '14dp'}}));
	}
}

gamedetailxhr(function(casino) {
	addText(vInfo, casino.shortName);
	addText(vInfo, casino.physical_address);
	addText(vInfo, casino.city + ', ' + casino.state + ' ' + casino.zipcode);
	addText(vInfo, casino.contact_number);
	addText(vInfo, casino.web_address);
	addText(vInfo, casino.casinodescription);
	addText(vInfo, casino.promotext);
	addText(vInfo, casino.tournamenttext);
}, win.managementID, win.casinoID);

getgamecount(function(e) {
	for (var i = 0; i < e.dict.length; i++) {
		addText(vGames, e.dict[i].noupdates || e.dict[i].gameName + ' (' + e.dict[i].gameCount + ')');
	}
}, win.managementID, win.casinoID);

gettournamentlistbycasino(function(e) {
	var days = ['mon', 'tue', 'wed', 'thu', 'fri', 'sat', 'sun'];
	for (var i = 0; i < e.dict.length; i++) {
		var t = e.dict[i];
		var on = [];
		for (var d = 0; d < days.length; d++) {
			if (t[days[d]]) {
				on.push(days[d].charAt(0).toUpperCase() + days[d].substring(1));
			}
		}
		addText(vTournaments, t.tournamentName + ', ' + t.startTime + ', $' + t.entryFee + ', ' + on.join(' '));
	}
	if (e.dict.length == 0) {
		addText(vTournaments, 'No daily tournaments.');
	}
}, win.managementID, win.casinoID);
